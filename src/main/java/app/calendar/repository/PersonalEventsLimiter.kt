/*
 * Trims an event list to its first limit entries, keeping their order.
 */
package app.calendar.repository

/** Keeps the first [limit] events. */
class PersonalEventsLimiter(private val repository: PersonalEventsRepositoryImpl, private val limit: Int) : suspend (List<Any?>) -> List<Any?> {
    /**
     * A shorter list comes back whole; a negative limit throws.
     */
    override suspend fun invoke(events: List<Any?>): List<Any?> = events.take(limit)
}
