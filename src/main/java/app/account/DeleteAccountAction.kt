/*
 * Runs the delete request on Dispatchers.IO, then passes the repository's store to
 * PreferenceUtils.runWith before branching on the login type. The repository must be a CalendarApi
 * and the view an AccountActivity, and a failed cast throws into the same catch as a failed
 * request.
 */
package app.account

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.action.ActionHelper
import app.callback.ActionCallback
import app.calendar.data.CalendarApi
import app.listener.ListenerAdapter
import app.prefs.PreferenceUtils
import app.ui.ActivityAction
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.DeleteAccountRequest
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Deletes the account using the given password and this device's id. On success, what happens
 * next depends on login type. Any exception hides loading and goes to handleError.
 */
class DeleteAccountAction(private val presenter: AccountPresenter, private val password: String) {
    suspend fun invoke() {
        presenter.view?.showLoading()

        try {
            val api = presenter.repository as CalendarApi
            val request = DeleteAccountRequest(password, api.getDeviceId())
            val deleteAccountResponse = withContext(Dispatchers.IO) {
                api.remoteSource.deleteAccount(request)
            }
            PreferenceUtils.runWith(api.store, ActionCallback(presenter, 4))

            // A null or empty login type, or any value other than "EMAIL_PASSWORD", takes the else
            // branch.
            if (!TextUtils.isEmpty(presenter.profile?.loginType) && presenter.profile?.loginType.contentEquals("EMAIL_PASSWORD")) {
                // This runs as its own coroutine in viewModelScope, so invoke returns without
                // waiting for it, and the catch below does not see its exceptions.
                presenter.viewModelScope.launch {
                    ResetDrawerAction(presenter).invoke()
                }
            }else{
                presenter.view?.let { baseView ->
                    val activity = baseView as AccountActivity
                    // With a null view, both the reset of "birthdayDataKey" to 0 and the
                    // ActionHelper call are skipped.
                    PreferenceUtils.putLong(activity.prefs, "birthdayDataKey", 0L)
                    ActionHelper.perform(activity, ActivityAction(activity, ListenerAdapter(activity, 3)))
                }
            }
        } catch (e: Exception) {
            presenter.view?.hideLoading()
            presenter.handleError(e)
        }
    }
}
