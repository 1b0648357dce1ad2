/*
 * Runs the initial sync first, then stores two feature flags and an unavailable flag on
 * calendarApi. The unavailable flag is the negation of StatusChecker's result. Each cast needs
 * calendarApi to be a CalendarRepository.
 */
package app.billing.flow

import app.calendar.data.CalendarRepository
import sync.NotesSyncTimeoutHelper
import settings.FeatureChecks
import status.StatusChecker

	suspend fun PurchaseViewModel.processFlagsCoroutine() {
		NotesSyncTimeoutHelper.runInitialSync(calendarApi)

		calendarApi.setFeatureEnabled(FeatureChecks.isFeatureEnabled((calendarApi as CalendarRepository).context))
		calendarApi.setOptionEnabled(FeatureChecks.isOptionEnabled((calendarApi as CalendarRepository).context))

		calendarApi.setUnavailable(!StatusChecker.isAvailable((calendarApi as CalendarRepository).context))
	}
