package com.velrobex.yunocalendar.revamp.ui.notes

import android.app.Activity
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.util.Calendar

/** The notes screen as its view model (MainNotesViewModel) sees it. */
interface MainNotesView {
    fun showDatePicker(calendar: Calendar, firstDayOfWeek: Int)
    fun setupYearPages(yearArrayList: List<Int>, yearInt: Int, dateKey: String)
    fun setCurrentYearPage(yearPage: Int)
    fun setSearchMenuVisible(visibleBool: Boolean)
    fun showNoteOptions(calendarNotes2: CalendarNotes2, pos: Int)
    fun refreshPageNotes(i: Int, pageIndex: Int, dateKey: String)
    fun returnSelectedDate(calendar: Calendar)
    fun openLogin()
    fun openReminderSettings()
    fun showLoading()
    fun hideLoading()

    /** The note input gives up its focus (the keyboard closes) before a save. */
    fun clearInput() {
        (this as? Activity)?.currentFocus?.clearFocus()
    }

    /** Shows the year page at [index] (the page of a saved note's year). */
    fun scrollToDate(index: Int) = setCurrentYearPage(index)

    /** Search is offered only while no note is being written. */
    fun setEditable(editable: Boolean) = setSearchMenuVisible(editable)
}
