/*
 * Passes forceFetch to the repository's remote config refresh and returns its result.
 */
package app.calendar.data

suspend fun forceFetchAndActivate(repository: CalendarRepository, forceFetch: Boolean): Any? {
        return repository.refreshRemoteConfig(forceFetch)
    }
