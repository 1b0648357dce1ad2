package com.velrobex.yunocalendar.revamp.data.local.db.room.model

import com.velrobex.yunocalendar.revamp.data.remote.model.note.UserAccountNote
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * A note change waiting to be uploaded: the date key (yyyyMMdd) and the day's notes after the
 * change ("" when the day's notes were deleted).
 */
data class CalendarNotesUploadCacheRoom(
    var id: String = "",
    var notes: String = "",
) {
    constructor(calendar: Calendar, notes: String) :
        this(SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time), notes)
}

fun CalendarNotesUploadCacheRoom.toUserAccountNote(): UserAccountNote = UserAccountNote(id, notes)
