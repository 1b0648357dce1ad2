package sync

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the notes and birthdays waiting in the upload caches. A save waits at most 30 s for it;
 * whatever is not sent by then (no network, timeout) stays in the caches for the next sync.
 */
object NotesSyncTimeoutHelper {
    private const val TIMEOUT_MS = 30_000L

    suspend fun awaitTimeout(repository: CalendarApi) {
        try {
            withTimeoutOrNull(TIMEOUT_MS) { sync(repository as CalendarRepository) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    suspend fun clearSyncState(repository: CalendarApi) = awaitTimeout(repository)

    suspend fun sync(repository: CalendarRepository) {
        repository.uploadNotesAndBirthdays(0L)
    }
}
