package app.billing.flow

import app.analytics.AnalyticsTracker
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import onboarding.OnboardingViewModel

/**
 * Syncs the calendar with a null argument. Then, only when the YunoCalendarThrowable's errorCode
 * is 7, it tracks the error with the repository context and clears the sync state. error must be a
 * YunoCalendarThrowable, or the cast throws.
 */
suspend fun OnboardingViewModel.handleErrorCode7(error: Throwable) {
    val repository = api as CalendarRepository
    repository.syncCalendar(null)

    val errorCode = (error as YunoCalendarThrowable).errorCode
    if (errorCode == 7) {
        val calendarRepository = api as CalendarRepository
        AnalyticsTracker.trackError(calendarRepository.context)
        
        val repo = api as CalendarRepository
        repo.clearSyncState()
    }
}
