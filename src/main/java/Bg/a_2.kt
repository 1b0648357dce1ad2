// Small helpers of the calendar screens under the minified name the code calls (Bg.a_2): d0 parses a
// "yyyyMMdd" date, T turns a scroll position into the Float that animateScrollBy takes, C is the
// month controls' right arrow.
package Bg

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.ui.graphics.vector.ImageVector
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object a_2 {
    /** The date of a "yyyyMMdd" text; null when there is none or it is no such date. */
    @JvmStatic
    fun d0(date: String?): Calendar? {
        if (date.isNullOrBlank()) return null
        val format = SimpleDateFormat("yyyyMMdd", Locale.US)
        format.isLenient = false
        return try {
            Calendar.getInstance().apply { time = format.parse(date)!! }
        } catch (e: ParseException) {
            null
        }
    }

    @JvmStatic
    fun T(position: Int): Float = position.toFloat()

    @JvmStatic
    fun C(): ImageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight
}
