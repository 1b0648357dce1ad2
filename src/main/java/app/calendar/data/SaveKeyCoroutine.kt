/*
 * Writes the given key to the repository cache on its I/O dispatcher.
 */
package app.calendar.data

import kotlinx.coroutines.withContext

suspend fun saveKey(repository: CalendarRepository, key: String) {
    withContext(repository.cacheFlows.ioDispatcher) {
        repository.cacheFlows.writeKey(key)
    }
}
