package app.billing.flow

import app.analytics.AnalyticsTracker
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException

/**
 * Refreshes the session; on client request error code 7 also tracks the error and clears the cache.
 */
internal suspend fun SyncSource.handleClientRequestError(error: MyClientRequestException) {
    val repo = repository as CalendarRepository
    // Runs for every error code. Only code 7 also tracks the error and clears the cache.
    repo.refreshSession(null)
    if (error.errorCode == 7) {
        AnalyticsTracker.trackError(repo.context)
        repo.clearCache()
    }
}
