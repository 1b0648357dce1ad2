/*
 * Checks whether the server is reachable and reports the matching exception to the held activity.
 * It sends ServerConnectionException when the server is reachable and NetworkConnectionException
 * when it is not, both built from the repository context. When activityHolder is null, nothing is
 * reported.
 */
package app.billing.flow

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException
import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarIapBaseComposeActivity

suspend fun ActivityState.connectionCallback() {
    val calendarRepository = api as CalendarRepository
    val context = calendarRepository.context

    val isServerReachable = calendarRepository.checkServerReachable()
    
    if (isServerReachable) {
        val holder = activityHolder
        if (holder != null) {
            (holder as YunoCalendarIapBaseComposeActivity).onError(ServerConnectionException(context))
        }
    } else {
        val holder = activityHolder
        if (holder != null) {
            (holder as YunoCalendarIapBaseComposeActivity).onError(NetworkConnectionException(context))
        }
    }
}
