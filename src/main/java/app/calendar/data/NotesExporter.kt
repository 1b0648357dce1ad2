/*
 * Serializes all stored notes and birthdays as JSON into the document at fileUri, returning
 * fileUri on success and null on failure. NotesExporter casts a CalendarApi to CalendarRepository
 * and then calls exportNotes.
 */
package app.calendar.data

import android.net.Uri
import com.velrobex.yunocalendar.data.calendarnotes.CalendarNotesStore
import com.velrobex.yunocalendar.data.calendarnotes.NotesAndBirthdayData
import mapping.toBirthdayList
import mapping.toNoteList
import java.io.OutputStreamWriter

suspend fun CalendarRepository.exportNotes(fileUri: Uri): Uri? {
    // These reads sit outside the try, so their failures propagate instead of yielding null.
    val notesRoom = notesDataSource.getNotesRooms()
    val birthdays = notesDataSource.getBirthdays()
    val appContext = context
    return try {
        val dataToSave = NotesAndBirthdayData(notesRoom.toNoteList(), birthdays.toBirthdayList())
        val notesJsonStr = CalendarNotesStore.json.encodeToString(NotesAndBirthdayData.serializer(), dataToSave)
        // A null output stream throws here and, like any write error, is caught and yields null.
        val fileOutPut = OutputStreamWriter(appContext.contentResolver.openOutputStream(fileUri)!!)
        fileOutPut.use { it.write(notesJsonStr) }
        fileUri
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}

/** Exports the notes and birthdays of the data manager as exportNotes does (the backup screen's call). */
suspend fun NotesExporter(repository: CalendarApi, fileUri: Uri): Uri? = (repository as CalendarRepository).exportNotes(fileUri)
