package com.velrobex.yunocalendar.revamp.ui.almanac

import java.util.Calendar

/** What the almanac view model tells its screen. */
interface AlmanacView {
    fun showDateText(dateText: String)

    fun showSelectedDate(date: Calendar)
}
