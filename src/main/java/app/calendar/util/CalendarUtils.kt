package app.calendar.util

import android.content.Context
import java.text.DateFormatSymbols
import java.util.Locale

/** The months the calendar screens list and their names. */
object CalendarUtils {
    /** The months shown (0-based, January first). */
    @JvmStatic
    fun getDisplayedMonths(context: Context): List<Int> = (0 until 12).toList()

    /** The name of [month] (0-based) in the app's language. */
    @JvmStatic
    fun getMonthName(month: Int, context: Context): String =
        DateFormatSymbols.getInstance(context.resources.configuration.locales[0] ?: Locale.getDefault()).months[month]
}
