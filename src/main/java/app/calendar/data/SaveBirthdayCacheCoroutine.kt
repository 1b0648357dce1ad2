/*
 * Saves a birthday's entry list locally. Only when a sync client exists does it also store a
 * BirthdayCache for the same key and wait on NotesSyncTimeoutHelper.
 */
package app.calendar.data

import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import sync.NotesSyncTimeoutHelper

internal class SaveBirthdayCacheCoroutine(
    private val repository: CalendarRepository,
    private val key: String,
    private val contents: List<String>,
) {
    suspend operator fun invoke() {
        repository.localStore.saveBirthday(key, contents)
        if (repository.syncClient == null) {
            return
        }
        val entity = BirthdayCache(key, contents)
        repository.saveBirthdayCache(entity)
        NotesSyncTimeoutHelper.awaitTimeout(repository)
    }
}
