/*
 * Saves a note under a string key locally with its flag. When a sync client exists, it also writes
 * an upload-cache entry for the key and waits on NotesSyncTimeoutHelper.
 */
package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import sync.NotesSyncTimeoutHelper

internal class SaveNoteCoroutine(
    private val repository: CalendarRepository,
    private val key: String,
    private val content: String,
    private val flag: Boolean,
) {
    suspend operator fun invoke() {
        repository.localStore.saveNote(key, content, flag)
        if (repository.syncClient == null) {
            return
        }
        // The cache entry is written regardless of flag, which only reaches the local save.
        val entity = CalendarNotesUploadCacheRoom(key, content)
        repository.saveUploadCache(entity)
        NotesSyncTimeoutHelper.awaitTimeout(repository)
    }
}
