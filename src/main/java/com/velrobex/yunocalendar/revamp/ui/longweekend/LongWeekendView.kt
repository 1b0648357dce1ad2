package com.velrobex.yunocalendar.revamp.ui.longweekend

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay

/** The screen of [LongWeekendViewModel]: it lists the long weekends of the year. */
interface LongWeekendView {
    fun showLongWeekends(days: List<LongWeekendDay>)
}
