/*
 * Refreshes a CalendarSyncTask's session with null; the cast throws unless repository is a
 * CalendarRepository.
 */
package app.billing.flow

import app.calendar.data.CalendarRepository

/**
 * Refreshes the repository session.
 */
internal suspend fun CalendarSyncTask.refreshSession() {
    val repo = repository as CalendarRepository
    repo.refreshSession(null)
}
