package dateutil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Formats dates with a SimpleDateFormat pattern (default locale unless one is given). */
object DateFormatter {

    @JvmStatic
    fun format(date: Date, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)

    @JvmStatic
    fun format(calendar: Calendar, pattern: String): String = format(calendar.time, pattern)

    /** An empty string for a null date. */
    @JvmStatic
    fun format(date: Date?, pattern: String, locale: Locale): String =
        if (date == null) "" else SimpleDateFormat(pattern, locale).format(date)
}
