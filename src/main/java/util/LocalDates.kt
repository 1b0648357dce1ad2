package util

import java.util.Calendar
import kotlinx.datetime.LocalDate

/** The device's current date as a kotlinx-datetime date. */
object LocalDates {
    @JvmStatic
    fun today(): LocalDate {
        val now = Calendar.getInstance()
        return LocalDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH))
    }
}
