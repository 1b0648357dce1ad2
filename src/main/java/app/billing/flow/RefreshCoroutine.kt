/*
 * Refreshes calendarApi with a null argument, with no result or error handling.
 */
package app.billing.flow

	suspend fun PurchaseViewModel.refreshCoroutine() {
		calendarApi.refresh(null)
	}
