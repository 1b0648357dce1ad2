package base

import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import com.velrobex.auth.YunoAuthClient
import kotlinx.coroutines.launch
import scheduler.SchedulerProvider

/**
 * The base of every view model (see [ViewModelCore] for its state and calls): built with the data
 * manager and, for the Rx view models, the scheduler provider.
 */
abstract class BaseViewModel<N> @JvmOverloads constructor(
    dataManager: CalendarApi,
    schedulerProvider: SchedulerProvider? = null
) : ViewModelCore<N>(dataManager, schedulerProvider) {

    fun showProgress(visible: Boolean) = setLoading(visible)

    fun showContent(visible: Boolean) = setDataLoaded(visible)

    //region ending the user's session (the server no longer accepts it)
    /** Signs the user out on this device: the session token and account settings go. */
    suspend fun clearSession() {
        (dataManager as CalendarRepository).logout()
        YunoAuthClient.getInstance(getContext()).signOut(null)
    }

    suspend fun handleAuthenticationFailure() = clearSession()

    /** Signs the user out and removes the notes and birthdays kept on this device. */
    suspend fun logoutUser() {
        clearSession()
        dataManager.clearLocalData()
    }

    fun clearLocalAccount() {
        viewModelScope.launch { handleAuthenticationFailure() }
    }

    fun clearLocalData() {
        viewModelScope.launch { logoutUser() }
    }

    fun clearCalendarNotes() {
        viewModelScope.launch { logoutUser() }
    }
    //endregion
}
