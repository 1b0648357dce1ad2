/*
 * Backs a calendar events list built from NcCalendarView items, where each day is labelled by a
 * Separator title. On construction it flags loading, starts an event fetch and picks a header date
 * pattern from the locale language. onDateSelected stores the date, refreshes the month title and
 * scrolls to the index returned by findScrollPosition. That method formats and parses Separator
 * titles with the same pattern.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarevents

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.viewModelScope
import com.velrobex.japancalendar.R
import adapter.NcCalendarView
import base.BaseViewModel
import calendars.CalendarUtils
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.CalendarCellDetailsView
import data.AppDataManager
import dates.DateUtils
import formatting.DateFormatter
import items.DisplayItem
import scheduler.SchedulerProvider
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class CalendarEventsViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider?,
): BaseViewModel<CalendarCellDetailsView>(dataManager, schedulerProvider) {

    //---DATA
    @JvmField
    val events = dataManager.getNcCalendarEvents()
    val displayItems: ObservableList<DisplayItem> = ObservableArrayList()
    val calendarViewItems: ObservableList<NcCalendarView> = ObservableArrayList()

    //---UI
    val monthTitle = ObservableField<String>("")
    var selectedDate: Date? = Date()

    val dateFormatPattern: String

    init {
        isLoading = true
        loadingAd = false
        dataManager.fetchNcCalendarEvents()
        val language = getLocale().language
        // Any language code containing "zh" gets the Chinese pattern, and every other language
        // gets the English-style one.
        dateFormatPattern = if (language.contains("zh")) {
            "EEEE, yyyy年 M月 d日"
        } else {
            "EEEE, MMM d, yyyy"
        }
    }

    override fun refetchNcCalendarEvents() {
        view?.showRefreshing()
        super.refetchNcCalendarEvents()
        viewModelScope.launch {
            // The refreshing indicator is hidden after a fixed one-second delay, not on a
            // completion signal from the refetch.
            delay(1000)
            view?.hideRefreshing()
        }
    }

    /**
     * Returns the list index to scroll to for date, or -1 when calendarViewItems is empty. It
     * first looks for a Separator whose title matches the expected label, ignoring case. If there
     * is none, it scans backwards for a fallback.
     */
    fun findScrollPosition(date: Date?): Int {
        //sub-functions
        val searchForNamedDateTab = { searchString: String? ->
            var indexFound = -1
            for (i in calendarViewItems.indices) {
                if (calendarViewItems[i] is NcCalendarView.Separator) {
                    val stringCurrent = (calendarViewItems[i] as NcCalendarView.Separator).title
                    if (stringCurrent.compareTo(searchString!!, ignoreCase = true) == 0) {
                        indexFound = i
                        break
                    }
                }
            }

            indexFound
        }

        //functional logic
        //Check today and tomorrow date ranges
        val currentDate = Date()
        // Tomorrow is checked before today. When neither check holds, the date is formatted with
        // dateFormatPattern, so a day two or more away is looked up by its own title.
        val stringToday = if (DateUtils.isDaysAfter(currentDate, date, 1)) {
            //check if date is in tomorrow's tab
            getString(R.string.tomorrow)
        } else if (DateUtils.isDaysAfter(currentDate, date, 0)) {
            //check if date is today's tab
            getString(R.string.today)
        } else {
            //search for it in the named tabs
            DateUtils.format(date, dateFormatPattern)
        }

        //begin searching the actual data list...
        var indexToGo = searchForNamedDateTab(stringToday)
        if (indexToGo != -1) {
            return indexToGo
        }

        //Not found on the list yet, take the earliest tab from the end whose date is not before the given date
        for (nextIndex in calendarViewItems.size - 1 downTo 0) {
            // Scanning from the last item down, indexToGo moves to each Separator whose date is
            // not before the target, and the loop stops at the first one that is. Example:
            // Separators sit at 0 (today), 4 (tomorrow) and 9 (a later day), and the target is two
            // days ahead with no exact title. Index 9 is not before it, so indexToGo becomes 9.
            // Index 4 is before it, so the loop stops and 9 is returned.
            if (calendarViewItems[nextIndex] is NcCalendarView.Separator) {

                val value: Date =
                    if ((calendarViewItems[nextIndex] as NcCalendarView.Separator).title.lowercase(
                            Locale.ROOT
                        ).contains(getString(R.string.today).lowercase(Locale.ROOT))
                    ) {
                    // It's today, so use today's date at 00:00
                    val todayCalendar =
                        CalendarUtils.newCalendar(
                            Calendar.HOUR_OF_DAY,
                            0,
                            Calendar.MINUTE,
                            0
                        )
                    // Seconds are cleared too, so today's tab compares as the start of the day.
                    todayCalendar.set(
                        Calendar.SECOND,
                        0
                    )
                    todayCalendar.time
                } else if ((calendarViewItems[nextIndex] as NcCalendarView.Separator).title.lowercase(
                        Locale.ROOT
                    )
                        .contains(
                            getString(R.string.tomorrow).lowercase(
                                Locale.ROOT
                            )
                        )
                ) {
                    // It's tomorrow, so set 00:00 time...
                    val c = Calendar.getInstance()
                    c.add(
                        Calendar.DAY_OF_YEAR,
                        1
                    ) // number of days to add
                    c[Calendar.HOUR_OF_DAY] = 0
                    c[Calendar.MINUTE] = 0
                    c[Calendar.SECOND] = 0
                    c.time
                } else {
                    // Something else, figure out the date for this tab...
                    val text: String =
                        (calendarViewItems[nextIndex] as NcCalendarView.Separator).title
                    val format: DateFormat =
                        SimpleDateFormat(dateFormatPattern, getLocale())
                    try {
                        // A title that fails to parse counts as the current moment, which stops
                        // the scan for any target later than now.
                        format.parse(text) //May throw ParseException
                    } catch (e: ParseException) {
                        e.printStackTrace()
                        Date()
                    }
                }
                if (value.before(date)) {
                    break
                }
                indexToGo = nextIndex
            }
        }
        if (indexToGo != -1) {
            return indexToGo
        }
        // If no Separator qualifies, a non-empty list falls back to its last index, and an empty
        // list keeps -1.
        return if (!calendarViewItems.isEmpty()) {
            calendarViewItems.size - 1
        } else indexToGo
    }

    fun scrollToToday() {
        // Sets the inherited scrollToToday flag, then asks the view to scroll to selectedDate.
        scrollToToday = true
        view?.scrollToDate(selectedDate)
    }

    fun updateMonthTitle(date: Date?) {
        // The title is the abbreviated month and four-digit year in the app locale.
        val newTitle = DateFormatter.format(date, "MMM yyyy", getLocale())
        if (newTitle !== monthTitle.get()) {
            monthTitle.set(newTitle)
        }
    }

    fun onDateSelected(date: Date?) {
        selectedDate = date
        updateMonthTitle(date)
        val indexToGo = findScrollPosition(date)
        // A -1 result leaves the scroll position unchanged.
        if (indexToGo > -1) {
            view?.scrollToPosition(indexToGo)
        }
    }
}
