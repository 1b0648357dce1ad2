package app.tracking

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.billing.flow.BaseFlowViewModel
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarDay
import app.calendar.data.CalendarRepository
import app.calendar.data.NoteSaveState
import app.calendar.data.NoteSaveStatus
import app.calendar.data.calendarOf
import calendar.ui.CalendarUiSource
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.subNotes
import kotlinx.coroutines.flow.MutableStateFlow
import dates.SimpleDate
import events.BannerState
import events.Visibility
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import sheets.SheetHidden
import util.LocalDates
import java.util.Calendar

class NotesViewModel(
    state: SavedStateHandle,
    dataManager: CalendarApi,
) : BaseFlowViewModel(dataManager) {

    private val lazyState = lazy(CalendarUiSource(dataManager, 2))

    /**
     * Route arguments arrive as strings. A missing or non-numeric year falls back to the current
     * year.
     */
    @JvmField val year = MutableStateFlow(
        (state["year"] as String?)?.toIntOrNull() ?: Calendar.getInstance().get(Calendar.YEAR)
    )
    /**
     * Calendar.MONTH is zero-based, so one is added to give 1..12. For example, March yields 2 + 1
     * = 3.
     */
    private val month = MutableStateFlow(
        (state["month"] as String?)?.toIntOrNull() ?: (Calendar.getInstance().get(Calendar.MONTH) + 1)
    )
    /**
     * Day stays null when no day argument is given.
     */
    private val day = MutableStateFlow((state["dayOfMonth"] as String?)?.toIntOrNull())

    val dialogFlow = MutableStateFlow<DialogState?>(null)

    private val combinedState =
        combine(
            year.asStateFlow(),
            month.asStateFlow(),
            day.asStateFlow(),
            dialogFlow.asStateFlow()
        ) { yearValue, monthValue, dayOfMonth, dialog ->
            CalendarNotes2TabUiState()
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = null
            )

    private val uiState = MutableStateFlow<NotesListState>(NotesListLoading)

    val refreshStateFlow = MutableStateFlow<RefreshState>(RefreshIdle)
    val refreshState = refreshStateFlow.asStateFlow()

    val saveStatusFlow = MutableStateFlow<NoteSaveState>(NoteSaveStatus.IDLE)

    val actionStateFlow = MutableStateFlow<ActionState>(ActionIdle)

    /**
     * WhileSubscribed(5000) keeps the upstream flows running for five seconds after the last
     * collector leaves. NotesScreenLoading is shown until the first combined value arrives.
     */
    val screenState: StateFlow<NotesScreenState> =
        combine(
            combinedState,
            uiState.asStateFlow(),
            refreshState,
            saveStatusFlow.asStateFlow(),
            actionStateFlow.asStateFlow()
        ) { selectedDate, notesList, refresh, saveStatus, action ->
            NotesScreenContent(selectedDate, notesList, refresh, saveStatus, action)
        }
            .stateIn(
                scope = viewModelScope,
                started = SharingStarted.WhileSubscribed(5000),
                initialValue = NotesScreenLoading
            )

    private val regionsLazy = lazy(CalendarUiSource(dataManager, 3))
    fun getCalendarState() = lazyState.value
    fun getRegions() = regionsLazy.value

    /** The date key (yyyyMMdd) the note sheet shows. */
    val dateKeyFlow = MutableStateFlow("")

    /** The day the note sheet is on. */
    val selectedDayFlow = MutableStateFlow(CalendarDay(LocalDates.today()))

    /** The sub-note being edited: the day's notes, their text and the sub-note's index; null for a new note. */
    val editState = MutableStateFlow<Triple<CalendarNotes2, String, Int>?>(null)

    /** The note sheet's text. */
    val contentFlow = MutableStateFlow("")

    /** The years of the pager, one page each: the range [getRegions] gives. */
    val regionsFlow by lazy { MutableStateFlow(getRegions().let { (it[0]..it[1]).toList() }) }

    /** Whether the notes dialog shows. */
    @JvmField val dialogVisible = MutableStateFlow(false)

    /** The banner of a day (hidden at first, on today). */
    @JvmField val bannerState = MutableStateFlow(LocalDates.today().let { BannerState(Visibility.HIDDEN, SimpleDate(it.year, it.monthNumber, it.dayOfMonth), "", 0) })
    @JvmField val currentBanner = bannerState.asStateFlow()

    /** The reorder sheet: [SheetHidden], or what it reorders. */
    @JvmField val sheetState = MutableStateFlow<Any>(SheetHidden)

    fun setYear(year: Int) {
        this.year.value = year
    }

    /** Saves [text] on the selected day, after the notes it already has. */
    fun setSelectedDay(text: String) {
        viewModelScope.launch { saveNoteIfChanged(this@NotesViewModel, selectedDayFlow.value, text) }
    }

    /** Puts [text] in place of sub-note [index] of [notes] (whose text was [old]) and saves the day. */
    suspend fun saveCalendarNotes(notes: CalendarNotes2, index: Int, text: String, old: String) {
        val subNotes = notes.subNotes.toMutableList()
        if (index < subNotes.size) subNotes[index] = text else subNotes.add(text)
        (dataManager as CalendarRepository).saveCalendarNotes(notes.calendar, subNotes.joinToString(" | "), notes.isReminderEnabled)
        saveStatusFlow.value = NoteSaveStatus.SAVED
    }

    /** Takes sub-note [index] off the day of [notes] (whose text was [old]), the note having moved to another day. */
    fun saveNoteIfChanged(notes: CalendarNotes2, old: String, index: Int) {
        viewModelScope.launch { saveCalendarNotes(notes, this@NotesViewModel, index, old) }
    }

    companion object {

        /**
         * calendarNotes2 must be non-null unless the delete branch returns first, because it is
         * dereferenced with !! below.
         */
        @JvmStatic
        suspend fun saveCalendarNotes(
            calendarNotes2: CalendarNotes2?,
            viewModel: NotesViewModel,
            cutNoteId: Int?,
            pastedNote: String?
        ) {

            // The note equals the given text and no sub-note index is given: delete the note
            if (calendarNotes2?.notes?.contentEquals(pastedNote) == true && cutNoteId == null) {
                (viewModel.dataManager as CalendarRepository).uploadCalendarNotes(calendarNotes2.calendar)
                return
            }

            // Remove the sub-note at the given index and save the rest
            val subNotes = calendarNotes2!!.subNotes.toMutableList()

            // An index at or past the end leaves the list unchanged, so the note is saved as it
            // is.
            if (cutNoteId != null && cutNoteId < subNotes.size) {
                subNotes.removeAt(cutNoteId)
            }

            // The remaining sub-notes are rejoined with " | ", the same separator that
            // saveNoteIfChanged uses when appending.
            val finalNotes = subNotes.joinToString(" | ")

            (viewModel.dataManager as CalendarRepository).saveCalendarNotes(
                calendarNotes2.calendar,
                finalNotes,
                calendarNotes2.isReminderEnabled
            )
        }

        /**
         * Returns true only when a note was written. Blank input and an unchanged note both return
         * false.
         */
        @JvmStatic
        suspend fun saveNoteIfChanged(
            viewModel: NotesViewModel,
            currentFestValue: CalendarDay,
            newNote: String
        ): Boolean {
            // No new note
            if (newNote.isBlank()) {
                return false
            }

            val calendar = currentFestValue.calendarOf()
            val current = CalendarRepository.loadCalendarData(viewModel.dataManager as CalendarRepository, calendar)
            val old = current.notes

            // Prevent duplicate overwrite
            if (old?.isNotBlank() == true && old == newNote) {
                return false
            }

            // Append to the existing note
            if (old?.isNotBlank() == true && old != newNote) {

                // For example, old "a" and new "b" give "a | b". Results longer than 20000
                // characters keep only the first 20000, which cuts off the end of the newest text.
                val combined = "$old | $newNote"
                val finalNote = if (combined.length > 20000)
                    combined.substring(0, 20000)
                else
                    combined

                // When appending, the note keeps its existing reminder setting.
                (viewModel.dataManager as CalendarRepository).saveCalendarNotes(calendar, finalNote, current.isReminderEnabled)
                return true
            }

            // First time saving note
            val pref = viewModel.dataManager.getReminderSettings()
            // A first note gets a reminder only if reminders are on by default and the day's
            // calendar value is after the current time.
            val showDialog =
                pref.reminderNotesEnabledByDefault &&
                        currentFestValue.calendarOf().after(Calendar.getInstance())

            (viewModel.dataManager as CalendarRepository).saveCalendarNotes(calendar, newNote, showDialog)

            return true
        }
    }
}
