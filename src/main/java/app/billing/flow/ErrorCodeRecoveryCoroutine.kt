/*
 * Refreshes calendarApi for every error, then only YunoCalendarThrowable code 7 also triggers
 * tracking and session reset.
 */
package app.billing.flow

import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import analytics.AnalyticsTracker

	suspend fun PurchaseViewModel.errorCodeRecoveryCoroutine(e: Throwable) {
		calendarApi.refresh(null)
		val code = (e as YunoCalendarThrowable).errorCode

		if (code == 7) {
			AnalyticsTracker.track(calendarApi.context)
			calendarApi.resetSession()
		}
	}
