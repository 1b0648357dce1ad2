package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import calendarcell.CalendarCellItem

/** What InteractiveScreensViewModel asks of its screen (InteractiveScreensActivity). */
interface CalendarCellDetailsView {
    /** The month page of [month] (1-based) of [year] is shown. */
    fun onMonthDisplayed(year: Int, month: Int)

    /** Shows the details of a cell (its notes, birthdays and holidays). */
    fun onCalendarCellClick(calendarCellItem: CalendarCellItem, position: Int)

    /** Builds the pages of the year. */
    fun displayMonthFragments()

    /** Leaves the screen. */
    fun goBack()
}
