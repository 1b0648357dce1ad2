package ads

import app.calendar.data.CalendarRepository
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collector of the repository's calendar flow (SyncCoroutine). Kind 1: each list of holidays it
 * emits is kept as the region's events in the local store.
 */
class HolidayCollector(private val repository: CalendarRepository, private val kind: Int) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        if (kind == 1) {
            repository.saveEvents((value as? List<*>).orEmpty(), repository.getRegionId())
        }
    }
}
