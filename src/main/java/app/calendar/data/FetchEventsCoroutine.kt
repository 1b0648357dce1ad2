/*
 * Loads events for a calendar and label by delegating to the local store.
 */
package app.calendar.data

import java.util.Calendar

private suspend fun CalendarRepository.fetchEvents(calendar: Calendar, label: String, forceRefresh: Boolean) {
    localStore.loadEvents(calendar, label, forceRefresh)
}
