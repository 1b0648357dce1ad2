/*
 * Suspends until NotesSyncTimeoutHelper.waitForSync returns for the calendar API.
 */
package app.billing.flow

import app.calendar.data.CalendarApi
import app.notes.NotesSyncTimeoutHelper
import onboarding.OnboardingViewModel

suspend fun OnboardingViewModel.loadContinuation() {
    NotesSyncTimeoutHelper.waitForSync(api as CalendarApi)
}
