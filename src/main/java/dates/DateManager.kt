package dates

import java.util.Locale
import kotlinx.datetime.LocalDate

/** The date keys (yyyyMMdd) that notes are stored under. */
object DateManager {
    @JvmStatic
    fun format(date: LocalDate): String = String.format(Locale.US, "%04d%02d%02d", date.year, date.monthNumber, date.dayOfMonth)
}
