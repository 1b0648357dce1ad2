/*
 * Restores a backup from a content Uri and returns which kind it was. The file is first decoded as
 * JSON NotesAndBirthdayData and saved as legacy notes and birthdays. If decoding throws
 * SerializationException, the first line is read as a CSV header to choose a legacy notes or
 * birthday restore, and any other file ends in an exception.
 */
package app.calendar.data

import android.net.Uri
import backup.BackupType
import com.velrobex.yunocalendar.data.calendarnotes.CalendarNotesStore
import com.velrobex.yunocalendar.data.calendarnotes.NotesAndBirthdayData
import java.io.BufferedReader
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.serialization.SerializationException
import notes.NotesConverter
import sync.NotesSyncTimeoutHelper

internal class BackupRestoreCoroutine(
    private val repository: CalendarRepository,
    private val fileUri: Uri,
) {
    /**
     * Only SerializationException switches to CSV detection; other failures in the JSON path reach
     * the caller.
     */
    suspend operator fun invoke(): BackupType = try {
        val bytes = CalendarNotesStore.readBytes(repository.context, fileUri)
        val json = String(bytes, Charsets.UTF_8)
        val decoded = CalendarNotesStore.json.value.decodeFromString(
            NotesAndBirthdayData.serializer(),
            json,
        )
        repository.saveLegacyNotes(NotesConverter.toNoteList(decoded.notes))
        repository.saveLegacyBirthdays(NotesConverter.toBirthdayList(decoded.birthdays))
        // Server sync and the wait for its timeout run only when a sync client is configured;
        // otherwise the restore is local only.
        if (repository.syncClient != null) {
            repository.syncWithServer()
            NotesSyncTimeoutHelper.awaitTimeout(repository)
        }
        BackupType.NOTES_AND_BIRTHDAYS
    } catch (e: SerializationException) {
        // Not a JSON backup: detect a legacy CSV export from its header line
        val descriptor = repository.context.contentResolver.openFileDescriptor(fileUri, "r")!!
        descriptor.statSize
        val firstLine = try {
            BufferedReader(
                InputStreamReader(FileInputStream(descriptor.fileDescriptor), Charsets.UTF_8),
                8192,
            ).use { reader -> reader.readLine() }.orEmpty()
        } catch (e: IOException) {
            ""
        }
        // Headers are matched as substrings and "id,notes" is tested first, so "id,notes,content"
        // counts as notes. An unreadable or empty file yields "" and falls to OTHERS.
        val backupType = when {
            firstLine.contains("id,notes") -> BackupType.LEGACY_NOTES
            firstLine.contains("id,content") -> BackupType.LEGACU_BIRTHDAY
            else -> BackupType.OTHERS
        }
        // The restore helpers take the Uri rather than this descriptor, so it is closed before
        // they run.
        descriptor.close()
        when (backupType) {
            BackupType.LEGACY_NOTES -> {
                withContext(Dispatchers.IO) { restoreLegacyNotes(repository, fileUri) }
                BackupType.LEGACY_NOTES
            }
            BackupType.LEGACU_BIRTHDAY -> {
                withContext(Dispatchers.IO) { restoreLegacyBirthdays(repository, fileUri) }
                BackupType.LEGACU_BIRTHDAY
            }
            else -> throw Exception("Invalid backup file.")
        }
    }
}
