/*
 * Collects the UI calendar flow into a HolidayCollector, suspending as long as that flow keeps
 * emitting.
 */
package app.calendar.data

import ads.HolidayCollector

internal class SyncCoroutine(
    private val repository: CalendarRepository,
) {
    suspend operator fun invoke(): Unit = repository.uiState.calendarFlow.collect(
        HolidayCollector(repository, 1)
    )
}
