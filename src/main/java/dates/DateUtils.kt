package dates

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Date checks and date texts for the screens. */
object DateUtils {

    /**
     * The date written out in [locale] (day, month name and year), with the day of the week in
     * front when [withDayOfWeek] is set.
     */
    @JvmStatic
    fun getLocalisedDateString(context: Context, date: Date, locale: Locale, withDayOfWeek: Boolean): String {
        val skeleton = if (withDayOfWeek) "EEEEyMMMMd" else "yMMMMd"
        return SimpleDateFormat(DateFormat.getBestDateTimePattern(locale, skeleton), locale).format(date)
    }

    /** True when [date] falls on the calendar day [days] days after [from]. */
    @JvmStatic
    fun isDaysAfter(from: Date, date: Date?, days: Int): Boolean {
        if (date == null) return false
        val expected = Calendar.getInstance()
        expected.time = from
        expected.add(Calendar.DAY_OF_YEAR, days)
        val actual = Calendar.getInstance()
        actual.time = date
        return expected.get(Calendar.YEAR) == actual.get(Calendar.YEAR) &&
            expected.get(Calendar.DAY_OF_YEAR) == actual.get(Calendar.DAY_OF_YEAR)
    }

    /** An empty string for a null date. */
    @JvmStatic
    fun format(date: Date?, pattern: String): String =
        if (date == null) "" else SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
