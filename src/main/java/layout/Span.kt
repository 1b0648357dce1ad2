package layout

import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.gestures.Orientation

/** The padding before and after a list's content along its axis. */
class Span(@JvmField val start: Int, @JvmField val end: Int)

/** The part of a list's viewport, from [start] to [end], that is not padding. */
class Bounds(@JvmField val start: Float, @JvmField val end: Float)

/**
 * A visible item of a lazy list, its offset and size packed as IntOffset/IntSize are: the
 * horizontal axis in the high 32 bits, the vertical in the low ones.
 */
class VisibleItem(private val info: LazyListItemInfo, private val orientation: Orientation) {
    fun getOffset(): Long = pack(info.offset)

    fun getSize(): Long = pack(info.size)

    private fun pack(value: Int): Long =
        if (orientation == Orientation.Vertical) value.toLong() and 0xffffffffL else value.toLong() shl 32
}
