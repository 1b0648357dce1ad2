package app.calendar.dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.time.ZoneId
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/** The day of a "yyyyMMdd" or "yyyy-MM-dd" text in [zone]; null when the text is no such date. */
fun parseCalendar(text: String, zone: ZoneId): Calendar? {
    val timeZone = TimeZone.getTimeZone(zone)
    for (pattern in listOf("yyyyMMdd", "yyyy-MM-dd")) {
        val format = SimpleDateFormat(pattern, Locale.US)
        format.isLenient = false
        format.timeZone = timeZone
        try {
            val date = format.parse(text) ?: continue
            return Calendar.getInstance(timeZone).apply { time = date }
        } catch (e: ParseException) {
            // try the next pattern
        }
    }
    return null
}
