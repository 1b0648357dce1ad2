/*
 * Casts the task's repository to CalendarRepository and asks it to start a sync.
 */
package app.billing.flow

import app.calendar.data.CalendarRepository

internal suspend fun requestSyncCoroutine(viewModel: CalendarSyncTask) {
    val repository = viewModel.repository as CalendarRepository
    repository.requestSync()
}
