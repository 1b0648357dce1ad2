package app.calendar.data

import repository.CacheFlows

/** The limits and the remote calendar-data cache the repository reads (its `preferences`). */
class RepositoryPreferences(private val cacheFlows: CacheFlows) {
    /** How many days ahead a reminder can be set: Int.MAX_VALUE, no limit. */
    fun getMaxDisplayDays(): Int = Int.MAX_VALUE

    /** Forgets the calendar data version seen on the server, so the next check asks again. */
    suspend fun clearCalendarData(languageCode: String) = cacheFlows.refresh(true)
}
