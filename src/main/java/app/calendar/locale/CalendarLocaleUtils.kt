package app.calendar.locale

import android.content.Context
import java.util.Calendar
import java.util.Locale

/** Dates of the calendar screens in the user's locale. */
object CalendarLocaleUtils {
    /** The days of [month] (0-based) of this year, as dates. */
    @JvmStatic
    fun getMonthDates(context: Context, locale: Locale, month: Int): List<Calendar> {
        val first = Calendar.getInstance(locale).apply { set(Calendar.MONTH, month); set(Calendar.DAY_OF_MONTH, 1) }
        return (1..first.getActualMaximum(Calendar.DAY_OF_MONTH)).map { day ->
            (first.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, day) }
        }
    }
}
