/*
 * Syncs the calendar through the repository, passing null, from the onboarding view model.
 */
package app.billing.flow

import app.calendar.data.CalendarRepository
import onboarding.OnboardingViewModel

suspend fun OnboardingViewModel.reloadContinuation() {
    val calendarRepository = api as CalendarRepository
    calendarRepository.syncCalendar(null)
}
