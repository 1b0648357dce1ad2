/*
 * Always refreshes calendarApi first, and for a MyClientRequestException with error code 7 also
 * tracks analytics and resets the session.
 */
package app.billing.flow

import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import analytics.AnalyticsTracker

	suspend fun PurchaseViewModel.clientErrorRecoveryCoroutine(e: Throwable) {
		calendarApi.refresh(null)
		val code = (e as MyClientRequestException).errorCode

		if (code == 7) {
			AnalyticsTracker.track(calendarApi.context)
			calendarApi.resetSession()
		}
	}
