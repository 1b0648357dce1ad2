/*
 * Refreshes the repository's cache flows. EmptyCoroutineContext adds nothing, so the work runs in
 * the caller's own context.
 */
package app.calendar.data

import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.withContext

internal class RefreshCacheCoroutine(
    private val repository: CalendarRepository,
) {
    /**
     * The cast throws ClassCastException unless the CalendarApi is a CalendarRepository.
     */
    constructor(repository: CalendarApi) : this(repository as CalendarRepository)

    suspend operator fun invoke() = withContext(EmptyCoroutineContext) {
        repository.cacheFlows.refreshFlows()
    }
}
