/*
 * Builds and invokes a SaveNoteCoroutine from the repository, content, note and reminder flag,
 * then marks the save status SAVED.
 */
package app.tracking

import app.calendar.data.CalendarRepository
import app.calendar.data.NoteSaveStatus
import app.calendar.data.SaveNoteCoroutine
import kotlinx.coroutines.flow.update

suspend fun updateNotes(
    viewModel: NotesViewModel,
    notesContent: String,
    note: String,
    isReminderEnabled: Boolean
) {
    try {
        SaveNoteCoroutine(
            viewModel.dataManager as CalendarRepository,
            notesContent,
            note,
            isReminderEnabled
        )()
        viewModel.saveStatusFlow.update { NoteSaveStatus.SAVED }
    } catch (e: Exception) {
        e.printStackTrace()
        // A failure prints the trace, returns the status to IDLE and passes the error to
        // handleError.
        viewModel.saveStatusFlow.update { NoteSaveStatus.IDLE }
        viewModel.handleError(e)
    }
}
