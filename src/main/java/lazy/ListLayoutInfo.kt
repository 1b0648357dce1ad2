package lazy

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.lazy.LazyListLayoutInfo

/** A lazy list's layout as the visible-items helpers read it; the viewport size is packed as IntSize. */
class ListLayoutInfo(info: LazyListLayoutInfo) {
    @JvmField val reverseLayout: Boolean = info.reverseLayout
    @JvmField val orientation: Orientation = info.orientation
    @JvmField val visibleItems: List<Any> = info.visibleItemsInfo
    private val viewportSize: Long = info.viewportSize.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }

    fun getViewportSize(): Long = viewportSize
}
