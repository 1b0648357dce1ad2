package app.calendar.text

import android.content.Context
import androidx.annotation.StringRes

/** Text shown to the user: either a string resource with its format arguments or a plain string. */
sealed interface UiText {
    fun asString(context: Context): String
}

/** A string resource, formatted with [args] when it is shown. */
class StringResource @JvmOverloads constructor(
    @StringRes val resId: Int,
    val args: Array<out Any> = emptyArray()
) : UiText {
    /** A string resource with one format argument. */
    constructor(@StringRes resId: Int, formatArg: Any) : this(resId, arrayOf(formatArg))

    override fun asString(context: Context): String =
        if (args.isEmpty()) context.getString(resId) else context.getString(resId, *args)

    override fun equals(other: Any?): Boolean =
        other is StringResource && other.resId == resId && other.args.contentEquals(args)

    override fun hashCode(): Int = 31 * resId + args.contentHashCode()
}

/** A plain string, shown as it is. */
data class TextItem(val text: String) : UiText {
    override fun asString(context: Context): String = text
}
