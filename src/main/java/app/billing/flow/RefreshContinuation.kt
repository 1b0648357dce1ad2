/*
 * Asks the calendar repository to refresh its events, suspending until the call returns.
 */
package app.billing.flow

import app.calendar.data.CalendarRepository

suspend fun PurchaseViewModel.refreshContinuation() {
    val calendarRepository = api as CalendarRepository
    calendarRepository.refreshEvents()
}
