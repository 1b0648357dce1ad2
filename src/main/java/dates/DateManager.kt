package dates

import kotlinx.datetime.LocalDate

/** Date keys of the notes ("yyyyMMdd"). */
object DateManager {
    @JvmStatic
    fun format(date: LocalDate): String = "%04d%02d%02d".format(date.year, date.monthNumber, date.dayOfMonth)
}
