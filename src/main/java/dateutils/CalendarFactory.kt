package dateutils

import java.util.Calendar

object CalendarFactory {
    /** A calendar on [year]-[month] (0-based)-[day] whose weeks start on [firstDayOfWeek]. */
    @JvmStatic
    fun create(firstDayOfWeek: Int, year: Int, month: Int, day: Int): Calendar = Calendar.getInstance().apply {
        clear()
        this.firstDayOfWeek = firstDayOfWeek
        set(year, month, day)
    }
}
