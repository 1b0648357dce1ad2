package app.billing.flow

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException
import onboarding.OnboardingViewModel

/**
 * Reports a connection failure to errorListener: ServerConnectionException when
 * checkServerReachable returns true, NetworkConnectionException otherwise, each built from
 * getUserMessage(). With a null listener nothing is reported, but the reachability check still
 * runs.
 */
suspend fun OnboardingViewModel.reportConnectionError() {
    val calendarRepository = api as CalendarRepository

    val isServerReachable = calendarRepository.checkServerReachable()
    val listener = errorListener
    
    if (isServerReachable) {
        listener?.onError(ServerConnectionException(getUserMessage()))
    } else {
        listener?.onError(NetworkConnectionException(getUserMessage()))
    }
}
