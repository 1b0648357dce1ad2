/*
 * Deletes the account and then signs out. It shows loading and sends a delete request holding the
 * password and device id. Email/password sessions then refresh the drawer header in a new
 * coroutine and return. Other sessions reset the stored birthday and sign out through the
 * activity's auth client, which then shows the login prompt. Any exception hides loading and is
 * passed to onError.
 */
package app.account

import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarApi
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.DeleteAccountRequest
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

suspend fun AccountViewModel.deleteAccountTask(
    password: String
) {
    (activityHolder as BaseComposeActivity?)?.showLoading()
    try {
        val platformApi = api as CalendarApi
        val deleteAccountRequest = DeleteAccountRequest(
            password,
            deviceId = platformApi.getDeviceId()
        )
        // The delete call runs on the IO dispatcher, and a failure there skips both sign-out
        // calls.
        withContext(Dispatchers.IO){
            platformApi.purchaseRemoteDataSource.deleteAccount(
                deleteAccountRequest
            )
        }

        AppUtils.signOut(platformApi.context, SignOutCallback(this, 3))
        if (platformApi.userSession?.loginType == "EMAIL_PASSWORD") {
            viewModelScope.launch { refreshDrawerHeaderTask() }
            (activityHolder as BaseComposeActivity?)?.hideLoading()
            return
        }
        // This cast throws if the holder is some other activity type, and the catch below reports
        // that through onError.
        val activity: BaseAuthIapAdsComposeActivity? = activityHolder as Main2Activity?
        if (activity != null) {
            val onSignedOut = { launchShowLoginPrompt() }
            // Reset the stored birthday before signing out
            AppUtils.putLong(activity, "birthdayDataKey", 0L)
            if (activity.authClient != null) {
                AppUtils.signOut(activity, ActivityCallback(5, activity, onSignedOut))
            }
        }
    } catch (exception: Exception) {
        (activityHolder as BaseComposeActivity?)?.hideLoading()
        onError(exception)
    }
}
