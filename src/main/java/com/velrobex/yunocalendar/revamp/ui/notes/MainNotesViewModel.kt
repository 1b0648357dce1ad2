package com.velrobex.yunocalendar.revamp.ui.notes

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.lifecycle.viewModelScope
import app.calendar.loaders.getYears
import base.BaseViewModel
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import data.AppDataManager
import io.reactivex.rxjava3.core.Single
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import scheduler.SchedulerProvider
import utils.DateFormatHolder

@OptIn(ExperimentalCoroutinesApi::class)
class MainNotesViewModel(dataManager: AppDataManager, schedulerProvider: SchedulerProvider) : BaseViewModel<MainNotesView>(dataManager, schedulerProvider) {
    val notesFlow: Flow<List<CalendarNotes2>>
    var lastTimestamp: Long = 0
    private var dateFormat: DateFormat? = null
    // Years of the list entries, used to scroll to the year of a saved note
    var markedDays: List<Int>? = null
    private var selectedDate: Calendar
    private var currentNote: CalendarNotes2? = null
    val isLoading = ObservableBoolean(false)
    val isLoadingNotes = ObservableBoolean(false)
    val selectedNote: ObservableList<CalendarNotes2> = ObservableArrayList()
    private val noteTextFlow = MutableStateFlow("")
    val noteText: StateFlow<String> = noteTextFlow

    val isNoteEmpty: ObservableBoolean
    val isNewNote: ObservableBoolean
    val isEditing: ObservableBoolean
    val dateText: ObservableField<String>
    val noteContent: ObservableField<String>
    val titleText: ObservableField<String>
    val textColor: ObservableInt
    val reminderSettings: Flow<ReminderSettingsPreferences>
    val currentTimeFlow: Flow<Long>

    init {
        isNoteEmpty = ObservableBoolean(false)
        isNewNote = ObservableBoolean(false)
        isEditing = ObservableBoolean(false)
        dateText = ObservableField("")
        noteContent = ObservableField("")
        titleText = ObservableField("")
        textColor = ObservableInt(R.color.text_secondary)
        selectedDate = Calendar.getInstance()
        reminderSettings = dataManager.reminderSettingsFlow()
        currentTimeFlow = dataManager.currentTimeFlow()
        setIsLoading(false)
        setShowProgress(true)

        // flatMapLatest drops the previous search when noteText changes, so isNoteEmpty
        // follows only the newest query.
        notesFlow = noteText.flatMapLatest {
            dataManager.searchNotesFlow(it).onEach { notes ->
                isNoteEmpty.set(notes.isEmpty())
            }
        }
    }

    /** The search results (the notes holding the text searched for). */
    val searchFlow: Flow<List<CalendarNotes2>>
        get() = notesFlow

    /** The list the screen shows the search results from. */
    val observableItemArrayList: ObservableList<CalendarNotes2>
        get() = selectedNote

    fun searchNotes(query: String) {
        noteTextFlow.value = query
    }

    /** Builds a page per year of the calendar data and shows [year]'s; [date] (yyyyMMdd) is the day its page marks. */
    fun init(year: Int, date: String) {
        val years = dataManager.getYears(0)
        markedDays = years
        view?.setupYearPages(years, year, date)
    }

    /** The reminder line: how long before a note's day and at what time reminders come. */
    suspend fun updateReminderSummary() {
        val settings = dataManager.getReminderSettings()
        textColor.set(R.color.text_secondary)
        // The chosen days (stored values "0", "1", "7" …) by their labels in the reminder settings.
        val labels = resources.getStringArray(R.array.pref_reminder_array_days_to_remind_values)
            .zip(resources.getStringArray(R.array.pref_reminder_array_days_to_remind)).toMap()
        val days = settings.reminderDaysToRemindNotes.sortedBy { it.toIntOrNull() }.mapNotNull { labels[it] }.joinToString(", ")
        titleText.set(getString(R.string.pref_reminder_summary_enabled, days, settings.reminderTime))
    }

    /** Opens the date picker on the new note's date, its weeks starting on the day the settings name. */
    fun pickDate() {
        viewModelScope.launch {
            view?.showDatePicker(selectedDate, dataManager.getAccountSettings().calendarFirstDayOfWeek)
        }
    }

    fun deleteNote(cal: Calendar) {
        view?.showLoading()
        viewModelScope.launch {
            try {
                (dataManager as AppDataManager).uploadCalendarNotes(cal)
            } catch (e: Exception) {
                onError(e)
            }
            view?.hideLoading()
        }
    }

    fun scheduleDelayedSave(text: String, initialSelection: Int, start: Int, delay: Int) {
        // Every call starts its own timer. Earlier timers are not cancelled and still fire, each
        // refreshing the page (start) of the year (initialSelection) on the day key (text).
        disposables.add(Single.timer(delay.toLong(), TimeUnit.MILLISECONDS)
            .subscribeOn(schedulerProvider.io())
            .observeOn(schedulerProvider.ui())
            .subscribe({
                try {
                    view?.refreshPageNotes(initialSelection, start, text)
                    // The year's notes are shown: the loading box of the screen's opening closes.
                    setShowProgress(false)
                } catch (e: Exception) {
                    onError(e)
                }
            }, { throwable ->
                onError(throwable)
            }))
    }

    fun updateDate(cal: Calendar?, note: String?) {
        if (cal != null) {
            selectedDate = cal
        }
        if (DateFormatHolder.locale == null) {
            DateFormatHolder.locale = dataManager.locale
        }

        // Built once, so later changes to DateFormatHolder.locale do not affect this formatter.
        if (dateFormat == null) {
            dateFormat = SimpleDateFormat(getContext().getString(R.string.holiday_list_item_date_format_pattern), DateFormatHolder.locale)
        }
        val nd = dateFormat!!.format(selectedDate.time)
        dateText.set(nd)
        if (note != null) {
            noteContent.set(note)
        }
    }

    fun showNote(note: CalendarNotes2) {
        currentNote = note
        val calendar = note.calendar
        // A later saveNewNote writes to this note's date.
        selectedDate = calendar
        noteContent.set(note.notes)
        setEditing(true)
    }

    fun saveNewNote() {
        //Update UI
        view?.clearInput()
        view?.showLoading()
        viewModelScope.launch {
            val newNote = noteContent.get()
            // Blank input returns before any save and leaves editing mode and noteContent as they
            // are.
            if (newNote == null || newNote.isBlank()) {
                view?.hideLoading()
                return@launch
            }
            try {
                val newNotes = AppDataManager.loadCalendarData(dataManager as AppDataManager, selectedDate)
                if (newNotes.notes.isNullOrBlank()) {
                    //New note, save with settings from preferences
                    val date = selectedDate
                    val prefs = dataManager.getReminderSettings()
                    // A reminder is enabled only when the default is on and the date is later than
                    // now. Past or current dates are saved without one.
                    val enabled = prefs.reminderNotesEnabledByDefault && selectedDate.after(Calendar.getInstance())
                    (dataManager as AppDataManager).saveCalendarNotes(date, newNote, enabled)
                } else if (currentNote != null) {
                    // An edit replaces the day's note with the edited text, keeping its reminder.
                    (dataManager as AppDataManager).saveCalendarNotes(selectedDate, newNote, newNotes.isReminderEnabled)
                } else {
                    //Append to the existing note unless it is the same text
                    val msg = newNotes.notes
                    // Identical text is not saved again.
                    if (msg != newNote) {
                        var builder = StringBuilder(msg.orEmpty())
                        // Joins old and new text, e.g. "a" and "b" give "a | b".
                        builder.append(" | ")
                        builder.append(newNote)
                        var finalNote = builder.toString()
                        val oldNote = finalNote
                        val noteCharLimit = dataManager.context.resources.getInteger(R.integer.note_char_limit)
                        // Truncation cuts from the end, so the newly appended text is lost first.
                        // With a limit of 10, "hello | world" becomes "hello | wo".
                        if (oldNote.length > noteCharLimit) {
                            finalNote = oldNote.substring(0, noteCharLimit)
                        }
                        (dataManager as AppDataManager).saveCalendarNotes(selectedDate, finalNote, newNotes.isReminderEnabled)
                    }
                }
            } catch (e: Exception) {
                this@MainNotesViewModel.onError(e)
            }
            // Runs after a failed save too, so the loading view is always hidden and editing ends.
            view?.hideLoading()
            setEditing(false)
            currentNote = null
            val selectedYear = selectedDate.get(Calendar.YEAR)
            noteContent.set("")
            if (markedDays != null) {
                // Scrolls to the first entry whose year matches the saved date.
                for (a in markedDays!!.indices) {
                    if (markedDays!![a] == selectedYear) {
                        view?.scrollToDate(a)
                        break
                    }
                }
            }
        }
    }

    fun setBusy(isBusy: Boolean) {
        this.isNewNote.set(isBusy)
        selectedNote.clear()
        if (isBusy) {
            // The loading flag is set while busy and cleared when loading finishes.
            isLoadingNotes.set(true)
        } else {
            isLoadingNotes.set(false)
        }
    }

    fun setEditing(isEditing: Boolean) {
        if (isEditing) {
            updateDate(null, null)
        }
        this.isEditing.set(isEditing)
        // The view's editable flag is the inverse of isEditing.
        view?.setEditable(!isEditing)
    }
}
