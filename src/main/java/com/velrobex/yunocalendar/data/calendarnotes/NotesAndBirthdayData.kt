package com.velrobex.yunocalendar.data.calendarnotes

import kotlinx.serialization.Serializable

/** A backup file: every day's notes and every birthday, as JSON. */
@Serializable
data class NotesAndBirthdayData(
    val notes: List<NoteData> = emptyList(),
    val birthdays: List<BirthdayData> = emptyList(),
)

/** The notes of one day in a backup ([id] is the date key yyyyMMdd). */
@Serializable
data class NoteData(
    val id: String,
    val notes: String,
    val reminderEnabled: Boolean = false,
)

/** The birthdays of one date key in a backup (entries joined with "§"). */
@Serializable
data class BirthdayData(
    val dateKey: String,
    val content: String,
)
