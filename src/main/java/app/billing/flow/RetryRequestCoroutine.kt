/*
 * Calls calendarApi.refresh with null, and that call is the whole retry.
 */
package app.billing.flow

	suspend fun PurchaseViewModel.retryRequestCoroutine() {
		calendarApi.refresh(null)
	}
