/*
 * Treats the data as expired unless the stored version is below lastSyncTime.
 */
package app.billing.flow

import app.calendar.data.CalendarRepository

suspend fun PurchaseViewModel.isExpired(): Boolean {
    val repository = api as CalendarRepository
    val storedVersion = repository.getStoredVersion()
    val lastSyncTime = repository.lastSyncTime
    
    // Equal values count as expired: 5 against 5 gives true, 4 against 5 gives false.
    return !(storedVersion < lastSyncTime)
}
