package app.calendar.data

import java.util.Calendar
import kotlinx.datetime.LocalDate
import notes.SaveStatusKind

/** One day of the calendar, as the notes sheet selects it. */
data class CalendarDay(val date: LocalDate)

/** The start of the day. */
fun CalendarDay.calendarOf(): Calendar = Calendar.getInstance().apply {
    clear()
    set(date.year, date.monthNumber - 1, date.dayOfMonth)
}

/** The state of the notes sheet's save. */
data class NoteSaveState(val kind: SaveStatusKind)

/** The save states the notes view model starts from and ends at. */
object NoteSaveStatus {
    @JvmField val IDLE = NoteSaveState(SaveStatusKind.IDLE)
    @JvmField val SAVED = NoteSaveState(SaveStatusKind.SAVED)
}
