/*
 * Saves the notes' day and text with the passed reminder flag, not the notes' own; exceptions go
 * to handleError instead of propagating.
 */
package app.tracking

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

suspend fun saveNotesInBackground(
    viewModel: NotesViewModel,
    notes: CalendarNotes2,
    isReminderEnabled: Boolean
) {
    try {
        (viewModel.dataManager as CalendarRepository).saveCalendarNotes(
            notes.calendar,
            notes.notes,
            isReminderEnabled
        )
    } catch (e: Exception) {
        viewModel.handleError(e)
    }
}
