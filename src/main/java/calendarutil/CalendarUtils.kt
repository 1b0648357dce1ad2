package calendarutil

import android.content.Context
import java.util.Calendar

/** The years the calendar data covers and their display names. */
object CalendarUtils {
    /** From five years back to five years ahead of this year. */
    @JvmStatic
    fun getAllCalendarYears(): List<Int> {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        return (year - 5..year + 5).toList()
    }

    /** The first and last of [getAllCalendarYears]. */
    @JvmStatic
    fun getYearRange(): IntArray = getAllCalendarYears().let { intArrayOf(it.first(), it.last()) }

    @JvmStatic
    fun getYearDisplayName(year: Int, context: Context): String = year.toString()
}
