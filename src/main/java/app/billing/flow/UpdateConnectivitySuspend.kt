package app.billing.flow

import app.calendar.data.CalendarRepository
import app.connectivity.ConnectivityUtils
import app.network.ServerPing
import app.sync.NotesSyncTimeoutHelper

/**
 * Updates the network, server and connection state of the repository.
 */
internal suspend fun SyncSource.updateConnectivity() {
    // Runs before the cast, so it executes even when the cast fails.
    NotesSyncTimeoutHelper.prepareConnectivity(repository)
    val repo = repository as CalendarRepository
    repo.updateNetworkState(ConnectivityUtils.isNetworkAvailable(repo.context))
    repo.updateServerState(ConnectivityUtils.isServerReachable(repo.context))
    val isServerConnected = ServerPing.isServerAvailable(repo.context)
    // Passes true when the ping reports the server available.
    repo.setConnectionStatus(isServerConnected)
}
