/*
 * Delegates timestamp cache reloading to the repository's cache with the given timestamp.
 */
package app.calendar.data

suspend fun CalendarRepository.reloadTimestampCache(timestamp: Long) = cache.reloadTimestamp(timestamp)
