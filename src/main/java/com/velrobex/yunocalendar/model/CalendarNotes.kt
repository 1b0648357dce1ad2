package com.velrobex.yunocalendar.model

/** A note of the app's first notes store: [uuid] is the date key (yyyyMMdd) it belongs to. */
data class CalendarNotes(
    var uuid: String = "",
    var notes: String = "",
)
