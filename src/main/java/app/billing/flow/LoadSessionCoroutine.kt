/*
 * Suspends while NotesSyncTimeoutHelper runs its sync against calendarApi.
 */
package app.billing.flow

import sync.NotesSyncTimeoutHelper

	suspend fun PurchaseViewModel.loadSessionCoroutine() {
		NotesSyncTimeoutHelper.runSync(calendarApi)
	}
