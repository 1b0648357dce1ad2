package dates

import java.time.LocalDate

/** A day of the calendar ([month] 1-12). */
class SimpleDate(year: Int, month: Int, day: Int) {
    @JvmField val date: LocalDate = LocalDate.of(year, month, day)
}
