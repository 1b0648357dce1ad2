package dateutil

import java.util.Calendar

/** The day of a date key: yyyyMMdd, or MMdd (a day of this year). */
fun String.toCalendar(): Calendar {
    val calendar = Calendar.getInstance()
    calendar.clear()
    if (length == 8) {
        calendar.set(substring(0, 4).toInt(), substring(4, 6).toInt() - 1, substring(6, 8).toInt())
    } else {
        calendar.set(Calendar.getInstance().get(Calendar.YEAR), substring(0, 2).toInt() - 1, substring(2, 4).toInt())
    }
    return calendar
}
