package com.velrobex.yunocalendar.revamp.ui.almanac.details

/** What the almanac details view model tells its screen. */
interface AlmanacDetailsView {
    fun onDetailsSelected(title: String, details: String)

    fun onClose()
}
