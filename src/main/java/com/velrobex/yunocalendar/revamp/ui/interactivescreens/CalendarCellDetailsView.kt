package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import calendarcell.CalendarCellItem
import java.util.Date

/**
 * What InteractiveScreensViewModel asks of its screen (InteractiveScreensActivity), and
 * CalendarEventsViewModel of its events list (refresh indicator, scrolling; no screen opens it).
 */
interface CalendarCellDetailsView {
    /** The month page of [month] (1-based) of [year] is shown. */
    fun onMonthDisplayed(year: Int, month: Int)

    /** Shows the details of a cell (its notes, birthdays and holidays). */
    fun onCalendarCellClick(calendarCellItem: CalendarCellItem, position: Int)

    /** Builds the pages of the year. */
    fun displayMonthFragments()

    /** Leaves the screen. */
    fun goBack()

    /** The events list shows its refresh indicator. */
    fun showRefreshing() {}

    /** The events list hides its refresh indicator. */
    fun hideRefreshing() {}

    /** The events list scrolls to [date]. */
    fun scrollToDate(date: Date?) {}

    /** The events list scrolls to row [position]. */
    fun scrollToPosition(position: Int) {}
}
