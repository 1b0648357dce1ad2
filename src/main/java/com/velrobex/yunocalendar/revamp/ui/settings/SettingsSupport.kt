package com.velrobex.yunocalendar.revamp.ui.settings

import android.net.Uri
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.data.restoreLegacyNotes
import com.google.gson.Gson
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// The settings screen's calls on the data manager (see ui/solarterm/SolarTermsSupport.kt).

fun CalendarApi.getGson(): Gson = (this as CalendarRepository).mGson

fun CalendarApi.getUserProfileFlow(): Flow<Any?> = flow { emit((this@getUserProfileFlow as CalendarRepository).userProfile) }

/** The app theme: a night mode of AppCompatDelegate (follow the system unless the user chose one). */
fun CalendarApi.getAppTheme(): Int = darkmode.appTheme(context)

suspend fun CalendarApi.insertCalendarNotesRoom(notes: List<CalendarNotesRoom>) = (this as CalendarRepository).saveLegacyNotes(notes)

suspend fun CalendarApi.restoreCalendarNotesRoom(filePath: String) =
    restoreLegacyNotes(this as CalendarRepository, Uri.fromFile(File(filePath)))

/** Writes the notes as the legacy CSV ("id,notes") that the restore reads; returns the file's path. */
suspend fun CalendarApi.backupCalendarNotesRoom(folderPath: String): String =
    writeBackup(folderPath, "calendar_notes", "id,notes", (this as CalendarRepository).notesDataSource.getNotesRooms().map { it.id to it.notes })

/** Writes the birthdays as the legacy CSV ("id,content") that the restore reads; returns the file's path. */
suspend fun CalendarApi.backupBirthdays(folderPath: String): String =
    writeBackup(folderPath, "birthdays", "id,content", (this as CalendarRepository).notesDataSource.getBirthdays().map { it.dateKey to it.content })

private fun writeBackup(folderPath: String, name: String, header: String, rows: List<Pair<String?, String?>>): String {
    val file = File(folderPath, "${name}_${System.currentTimeMillis()}.csv")
    file.parentFile?.mkdirs()
    file.writeText(rows.joinToString("", "$header\n") { (id, value) -> "$id,\"$value\"\n" })
    return file.absolutePath
}
