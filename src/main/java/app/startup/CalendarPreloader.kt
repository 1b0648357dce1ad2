/*
 * Loads events and then holidays through the repository, casting the injected API to the concrete
 * repository type for each call.
 */
package app.startup

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository

class CalendarPreloader(private val repository: CalendarApi) {
    suspend fun preload() {
        (repository as CalendarRepository).loadEvents()

        (repository as CalendarRepository).loadHolidays()
    }
}
