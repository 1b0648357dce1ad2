/*
 * Runs the calendar preload on the IO dispatcher, so events and holidays load off the caller's
 * thread; launch suspends until both have finished.
 */
package app.startup

import app.calendar.data.CalendarApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PreloadLauncher(
    private val repository: CalendarApi
) {

    suspend fun launch() {
        withContext(Dispatchers.IO) {
            CalendarPreloader(repository).preload()
        }
    }
}
