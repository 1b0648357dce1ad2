/*
 * Delegates notes cache reloading to the repository's cache, passing forceRefresh through.
 */
package app.calendar.data

suspend fun CalendarRepository.reloadNotesCache(forceRefresh: Boolean) = cache.reloadNotes(forceRefresh)
