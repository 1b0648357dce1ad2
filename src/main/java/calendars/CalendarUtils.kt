package calendars

import java.util.Calendar

object CalendarUtils {
    /** Now, with [field1] set to [value1] and [field2] to [value2] (Calendar field constants). */
    @JvmStatic
    fun newCalendar(field1: Int, value1: Int, field2: Int, value2: Int): Calendar =
        Calendar.getInstance().apply {
            set(field1, value1)
            set(field2, value2)
        }
}
