package com.velrobex.calendardatamodel.model.event

import com.velrobex.calendar2u.data.model.NcCalendarAccount

/**
 * An event of one of the device's calendars. Times are epoch milliseconds; [dateKey] is the
 * yyyyMMdd day the event starts on.
 */
data class NcCalendarEvent(
    val id: Long = 0L,
    val title: String = "",
    val description: String = "",
    val location: String = "",
    val startTime: Long = 0L,
    val endTime: Long = 0L,
    val allDay: Boolean = false,
    val color: Int = 0,
    val dateKey: String = "",
    val ncCalendarAccount: NcCalendarAccount? = null,
)
