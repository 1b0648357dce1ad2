package calendar

import ads.AddFestivalCoroutine
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.dates.parseCalendar
import base.BaseViewModel
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem
import dates.DateManager
import java.time.ZoneId
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn

/** The notes of [calendarNotes] the user asked to delete ([notes]), and the error of a delete that failed. */
data class DeleteNotes(val calendarNotes: CalendarNotes2, val notes: String, val error: Throwable?)

/** The dialog of a notes save. */
sealed class SaveDialog {
    object Saving : SaveDialog()
}

/**
 * The notes of a day of the interactive screen (InteractiveActionLambda 26-29): the day shown, moved by a
 * day offset, its notes saved or marked for deletion, and a festival added to its day's notes.
 */
class CalendarNotesViewModel(dataManager: CalendarApi) : BaseViewModel<Any>(dataManager) {
    /** The notes waiting for the delete confirmation (null: none). */
    @JvmField val calendarState = MutableStateFlow<DeleteNotes?>(null)

    /** The save dialog (null: none). */
    @JvmField val dialogFlow2 = MutableStateFlow<SaveDialog?>(null)

    /** The date key of the day shown; today at first. */
    @JvmField val saveStatusFlow = MutableStateFlow(DateManager.format(Clock.System.todayIn(TimeZone.currentSystemDefault())))

    /** The day shown and its date key. */
    fun selectedDay(): Pair<LocalDate, String> {
        val key = saveStatusFlow.value
        return LocalDate(key.take(4).toInt(), key.substring(4, 6).toInt(), key.takeLast(2).toInt()) to key
    }

    /** Stores the notes of their day; the save dialog closes when done. */
    suspend fun saveCalendarNotes2(calendarNotes: CalendarNotes2) {
        val day = parseCalendar(calendarNotes.dateKey, ZoneId.systemDefault())
        if (day != null) {
            (dataManager as CalendarRepository).saveCalendarNotes(day, calendarNotes.notes, calendarNotes.isReminderEnabled)
        }
        dialogFlow2.value = null
    }

    /** Adds the festival's title to its day's notes, as the holiday screen does. */
    fun onAddFestivalToCalendar(item: FestDayItem) {
        viewModelScope.launch(block = AddFestivalCoroutine(this, item, null))
    }
}
