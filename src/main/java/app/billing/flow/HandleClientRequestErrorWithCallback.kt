package app.billing.flow

import app.analytics.AnalyticsTracker
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException

/**
 * Refreshes the session; on client request error code 7 also tracks the error and clears the cache.
 */
internal suspend fun CalendarSyncTask.handleClientRequestError(error: Throwable) {
    val repo = repository as CalendarRepository
    repo.refreshSession(null)
    // The cast follows the refresh. Any other Throwable throws ClassCastException after the
    // session is refreshed.
    if ((error as MyClientRequestException).errorCode == 7) {
        AnalyticsTracker.trackError(repo.context)
        repo.clearCache()
    }
}
