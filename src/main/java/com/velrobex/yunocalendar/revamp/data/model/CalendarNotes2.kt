package com.velrobex.yunocalendar.revamp.data.model

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The notes of one day ([dateKey] yyyyMMdd; items separated by "|") with the state of its
 * reminder: whether it is on, the latest date a reminder can still be set for, and whether
 * reminders can be used at all (reminders on in the settings and the user signed in).
 */
data class CalendarNotes2(
    val dateKey: String,
    val notes: String,
    val isReminderEnabled: Boolean,
    val latestReminderPossible: Calendar?,
    val isReminderFunctionSupported: Boolean,
) {
    constructor(room: CalendarNotesRoom, maxDisplayDate: Calendar, reminderEnabled: Boolean) :
        this(room.id, room.notes, room.reminderEnabled, maxDisplayDate, reminderEnabled)

    val reminderEnabled: Boolean
        get() = isReminderEnabled

    /** The start of the note's day. */
    val calendar: Calendar
        get() {
            val calendar = Calendar.getInstance()
            SimpleDateFormat("yyyyMMdd", Locale.US).parse(dateKey)?.let { calendar.time = it }
            calendar.set(Calendar.HOUR_OF_DAY, 0)
            calendar.set(Calendar.MINUTE, 0)
            calendar.set(Calendar.SECOND, 0)
            calendar.set(Calendar.MILLISECOND, 0)
            return calendar
        }

    /** True when the note's day is before today. */
    fun hasPassed(): Boolean {
        val today = Calendar.getInstance()
        today.set(Calendar.HOUR_OF_DAY, 0)
        today.set(Calendar.MINUTE, 0)
        today.set(Calendar.SECOND, 0)
        today.set(Calendar.MILLISECOND, 0)
        return calendar.before(today)
    }
}

/** The note items of the day: the text split at "|", trimmed, without blank items. */
val CalendarNotes2.subNotes: List<String>
    get() = notes.split("|").map { it.trim() }.filter { it.isNotBlank() }
