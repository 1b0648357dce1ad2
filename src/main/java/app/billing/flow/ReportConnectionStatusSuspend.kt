package app.billing.flow

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException

/**
 * Shows a server or a network connection error, depending on whether the network is connected.
 */
internal suspend fun CalendarSyncTask.reportConnectionStatus() {
    val repo = repository as CalendarRepository
    // A connected network selects the server error, none the network error.
    if (repo.isNetworkConnected()) {
        showErrorMessage(ServerConnectionException(getUserMessage()))
    } else {
        showErrorMessage(NetworkConnectionException(getUserMessage()))
    }
}
