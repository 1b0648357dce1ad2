package app.tracking

import app.calendar.data.NoteSaveState

/** A dialog the notes screen shows (none while the view model's dialogFlow holds null). */
interface DialogState

/** The selected year, month and day of the notes tabs. */
class CalendarNotes2TabUiState

sealed interface NotesListState
object NotesListLoading : NotesListState

sealed interface RefreshState
object RefreshIdle : RefreshState
object RefreshCompleted : RefreshState

sealed interface ActionState
object ActionIdle : ActionState

/** What the notes screen shows: loading, then its content. */
sealed interface NotesScreenState
object NotesScreenLoading : NotesScreenState
data class NotesScreenContent(
    val selectedDate: CalendarNotes2TabUiState?,
    val notesList: NotesListState,
    val refresh: RefreshState,
    val saveStatus: NoteSaveState,
    val action: ActionState,
) : NotesScreenState
