/*
 * Delegates birthday cache reloading to the repository's cache, passing forceRefresh through.
 */
package app.calendar.data

suspend fun CalendarRepository.reloadBirthdayCache(forceRefresh: Boolean) = cache.reloadBirthdays(forceRefresh)
