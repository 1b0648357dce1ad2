package app.billing.flow

import app.analytics.AnalyticsTracker
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable

/**
 * Refreshes the session; on error code 7 also tracks the error and clears the cache.
 */
internal suspend fun SyncSource.handleCalendarError(error: Throwable) {
    val repo = repository as CalendarRepository
    // Runs before the cast below, so the session is refreshed whatever the error type.
    repo.refreshSession(null)
    // Any other Throwable type throws ClassCastException here.
    val calendarError = error as YunoCalendarThrowable
    if (calendarError.errorCode == 7) {
        AnalyticsTracker.trackError(repo.context)
        repo.clearCache()
    }
}
