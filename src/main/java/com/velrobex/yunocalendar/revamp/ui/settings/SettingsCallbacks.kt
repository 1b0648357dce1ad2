package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.lifecycle.lifecycleScope
import app.calendar.data.CalendarRepository
import com.velrobex.auth.YunoAuthClient
import com.velrobex.japancalendar.R
import iap.LogoutListener
import kotlinx.coroutines.launch

/** The answer to the account deletion request. */
class DeleteAccountRequestCallback(private val activity: SettingsActivity) {
    fun onSuccess() {
        activity.showMessage(activity.getString(R.string.account_delete_request_title), activity.getString(R.string.account_delete_request_sent))
    }

    fun onError(e: Throwable) = activity.showError(e, null)
}

/** Once the store has logged out: ends this device's session on the server and here, and shows the signed-out list. */
class SignOutListener(private val activity: SettingsActivity) : LogoutListener {
    override fun onLogoutComplete() {
        activity.lifecycleScope.launch {
            (activity.viewModel.dataManager as CalendarRepository).logout(1)
            YunoAuthClient.getInstance(activity).signOut(null)
            activity.viewModel.updateUser(null)
        }
    }
}
