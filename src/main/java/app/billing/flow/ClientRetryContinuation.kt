/*
 * ActivityState counterpart of handleClientError: a calendar sync with a null argument, then error
 * tracking and sync-state clearing only for status code 7. A non-MyClientRequestException makes
 * the cast throw.
 */
package app.billing.flow

import app.analytics.AnalyticsTracker
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException

suspend fun ActivityState.retryClientError(error: Throwable) {
    val calendarRepository = api as CalendarRepository
    calendarRepository.syncCalendar(null)

    val statusCode = (error as MyClientRequestException).statusCode
    if (statusCode == 7) {
        val repo = api as CalendarRepository
        AnalyticsTracker.trackError(repo.context)
        
        val repository = api as CalendarRepository
        repository.clearSyncState()
    }
}
