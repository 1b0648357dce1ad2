/*
 * Refreshes the cached flows, forwarding the force flag to cacheFlows.
 */
package app.calendar.data

private suspend fun CalendarRepository.refresh(forceRefresh: Boolean) {
    // Clear cache
    cacheFlows.refresh(forceRefresh)
}
