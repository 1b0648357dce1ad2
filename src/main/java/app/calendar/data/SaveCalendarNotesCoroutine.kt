/*
 * Saves notes for a calendar date locally, passing the upload flag through. When a sync client is
 * set, it also records a CalendarNotesUploadCacheRoom for that date and waits on
 * NotesSyncTimeoutHelper.
 */
package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import java.util.Calendar
import sync.NotesSyncTimeoutHelper

internal class SaveCalendarNotesCoroutine(
    private val repository: CalendarRepository,
    private val date: Calendar,
    private val content: String,
    private val upload: Boolean,
) {
    suspend operator fun invoke() {
        repository.localStore.saveCalendarNotes(date, content, upload)
        if (repository.syncClient == null) {
            return
        }
        // This upload-cache entry is written whatever the upload flag is; the flag only reaches
        // the local store.
        val entity = CalendarNotesUploadCacheRoom(date, content)
        repository.saveUploadCache(entity)
        NotesSyncTimeoutHelper.awaitTimeout(repository)
    }
}
