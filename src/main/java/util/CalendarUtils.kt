package util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale

/** Calendar arithmetic and formatting for the calendar data, with the caches it reads from. */
object CalendarUtils {
    /** Calendar data entries read so far (dropped when new calendar data arrives). */
    @JvmField
    var cachedEntries: MutableMap<String, Any>? = null

    /** Calendar data events read so far (dropped when new calendar data arrives). */
    @JvmField
    var cachedEvents: MutableMap<String, Any>? = null

    @JvmStatic
    fun isLeapYear(calendar: Calendar): Boolean = GregorianCalendar().isLeapYear(calendar.get(Calendar.YEAR))

    @JvmStatic
    fun formatCalendar(calendar: Calendar, pattern: String): String =
        SimpleDateFormat(pattern, Locale.ENGLISH).format(calendar.time)

    @JvmStatic
    fun format(calendar: Calendar, pattern: String): String = formatCalendar(calendar, pattern)
}
