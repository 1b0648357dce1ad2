/*
 * Turns one month's saved notes into a list for data binding, plus state for an expandable date
 * header. The list comes from notesFlow, which emits an empty list until setSelectedDateKey sets
 * refreshTrigger to true. From then on it follows the notes flow for whatever notesMonthId holds
 * at that moment. setExpanded(true) takes the current time, builds dateFormat the first time it is
 * needed and writes the formatted date into dateText.
 */
package com.velrobex.yunocalendar.revamp.ui.notes.notesitemfragment

import android.text.TextUtils
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import base.BaseViewModel
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.getCalendarNotesFlow
import com.velrobex.yunocalendar.revamp.ui.notes.getCurrentMonthFlow
import data.AppDataManager
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import locale.LocaleUtils
import androidx.databinding.ObservableField
import scheduler.SchedulerProvider

class NotesViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider,
) : BaseViewModel<NotesNavigator>(
    dataManager,
    schedulerProvider
) {
    /**
     * Only read when refreshState emits, so changing this later does not reload notes. While it is
     * 0, notesFlow emits an empty list.
     */
    var notesMonthId: Int = 0
    var selectedTimestamp: Long = 0
    var isModified = false
    private var dateFormat: DateFormat? = null

    @JvmField val loadingState = ObservableBoolean(false)
    val calendarNotes: ObservableList<CalendarNotes2> = ObservableArrayList()
    val currentMonthFlow = dataManager.getCurrentMonthFlow()
    val isExpanded = ObservableBoolean(false)
    val dateText = ObservableField("")
    val notesHint = ObservableField("")

    var selectedCalendar: Calendar = Calendar.getInstance()
    @JvmField var selectedDateKey = ""

    /**
     * Starts false, so the first value of notesFlow is an empty list. A StateFlow drops repeated
     * equal values, so setting it to true again does not reload.
     */
    private val refreshTrigger = MutableStateFlow(false)
    val refreshState = refreshTrigger.asStateFlow()

    // Notes without text are skipped; an entry with empty text is inserted as a header whenever the month changes
    val notesFlow = refreshState.flatMapLatest { refresh ->
        if (refresh && notesMonthId != 0) {
            // flatMapLatest cancels this inner collection whenever refreshState emits a new value.
            dataManager.getCalendarNotesFlow(notesMonthId).mapLatest { notes ->
                val noteList = mutableListOf<CalendarNotes2>()
                // -1 is never a Calendar.MONTH value (those run 0 to 11), so the first kept note
                // always gets a header. For example, notes dated Jan 3, Jan 9 and Feb 2 give:
                // header, Jan 3, Jan 9, header, Feb 2.
                var currentMonth = -1
                notes.forEach {
                    if (!TextUtils.isEmpty(it.notes)) {
                        val month = it.calendar.get(Calendar.MONTH)
                        if (month != currentMonth) {
                            noteList += CalendarNotes2(it.dateKey, "", false, null, false)
                            currentMonth = month
                        }
                        noteList += CalendarNotes2(it.dateKey, it.notes, it.isReminderEnabled, it.latestReminderPossible, it.isReminderFunctionSupported)
                    }
                }
                noteList
            }
        } else flowOf(emptyList<CalendarNotes2>())
    }

    init {
        setIsLoading(false)
        setUserAsLoggedOut(true)
    }

    fun setSelectedDateKey(dateKey: String) {
        selectedDateKey = dateKey
        refreshTrigger.update { true }
        loadingState.set(false)
    }

    fun setExpanded(expanded: Boolean) {
        if (expanded) {
            // Uses the moment of expansion, so dateText shows today's date, not selectedDateKey.
            selectedCalendar = Calendar.getInstance().clone() as Calendar
            if (LocaleUtils.locale == null) {
                LocaleUtils.locale = dataManager.locale
            }
            // Built once per view model, so the locale in effect at the first expansion is kept.
            if (dateFormat == null) {
                dateFormat = SimpleDateFormat(
                    getContext().getString(R.string.holiday_list_item_date_format_pattern),
                    LocaleUtils.locale
                )
            }
            dateText.set(dateFormat!!.format(selectedCalendar.time))
        }
        // Collapsing leaves dateText and selectedCalendar unchanged.
        isExpanded.set(expanded)
    }
}
