/*
 * Picks the error to report from the connectivity check: ServerConnectionException when connected,
 * NetworkConnectionException when not. Nothing is reported if activityHolder is null.
 */
package app.billing.flow

import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException

	suspend fun PurchaseViewModel.connectionErrorCoroutine() {

		val iaConnected = calendarApi.isNetworkConnected()

		if (iaConnected) {
			activityHolder?.onError(ServerConnectionException(calendarApi.context))
		} else {
			activityHolder?.onError(NetworkConnectionException(calendarApi.context))
		}
	}
