/*
 * Writes the given string to the repository cache, switching to its I/O dispatcher for the write.
 */
package app.calendar.data

import kotlinx.coroutines.withContext

suspend fun saveDataAsString(repository: CalendarRepository, dataAsString: String) {
    withContext(repository.cacheFlows.ioDispatcher) {
            repository.cacheFlows.writeString(dataAsString)
        }
}
