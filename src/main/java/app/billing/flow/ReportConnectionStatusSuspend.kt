package app.billing.flow

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.ServerConnectionException

/**
 * Shows a server or a network connection error, depending on the server connection check.
 */
internal suspend fun CalendarSyncTask.reportConnectionStatus() {
    val repo = repository as CalendarRepository
    // True selects the server error, false the network error.
    if (repo.checkServerConnection()) {
        // With a null navigator nothing is shown and errorMessage() is not evaluated.
        navigator?.showError(ServerConnectionException(errorMessage()))
    } else {
        navigator?.showError(NetworkConnectionException(errorMessage()))
    }
}
