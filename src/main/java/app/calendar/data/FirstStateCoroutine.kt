/*
 * Suspends until the state flow emits, then returns that first value.
 */
package app.calendar.data

import kotlinx.coroutines.flow.first

private suspend fun CalendarRepository.firstState(): Any {
    return stateFlow().first()
}
