package com.velrobex.yunocalendar.revamp.data.local.db.room.model

import com.velrobex.yunocalendar.revamp.data.remote.model.note.UserAccountNote

/** The notes of one day as the local database keeps them; [id] is the date key (yyyyMMdd). */
data class CalendarNotesRoom(
    var id: String = "",
    var notes: String = "",
    var reminderEnabled: Boolean = false,
)

fun CalendarNotesRoom.toCalendarNotesUploadCacheRoom(): CalendarNotesUploadCacheRoom =
    CalendarNotesUploadCacheRoom(id, notes)

fun CalendarNotesRoom.toUserAccountNote(): UserAccountNote = UserAccountNote(id, notes)
