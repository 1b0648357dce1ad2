package hp

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import base.BaseViewModel
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import com.velrobex.yunocalendar.revamp.ui.login.LoginView
import com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel
import kotlinx.coroutines.launch

// The login view models' settings step after a sign-in: this device's settings go up to the account,
// or the account's settings replace this device's.

/** Stores this device's settings in the account; a failure offers a retry (attempt [attempt] + 1). */
suspend fun uploadAccountSettings(model: BaseViewModel<out LoginView?>, isFirstLogin: Boolean, attempt: Int = 1) {
    try {
        val repository = model.dataManager as CalendarRepository
        repository.storeAccountSettings(repository.getAccountSettings())
        repository.saveAccountSettingsUploadTimestamp(System.currentTimeMillis())
        model.view?.hideLoading()
        model.view?.onSettingsSynced(isFirstLogin)
    } catch (e: Exception) {
        model.view?.hideLoading()
        model.handleErrorWithRetry(e, retryUpload(model, isFirstLogin, attempt + 1))
    }
}

/** Uploads again, as attempt [attempt]. */
fun retryUpload(model: BaseViewModel<out LoginView?>, isFirstLogin: Boolean, attempt: Int): () -> Unit = {
    model.view?.showLoading()
    model.viewModelScope.launch { uploadAccountSettings(model, isFirstLogin, attempt) }
}

/** The account's settings ([response]) replace this device's. */
fun replaceAccountSettingsListener(
    model: LoginViewModel,
    response: GetAccountSettingsApiResponse,
    isFirstLogin: Boolean
) = DialogInterface.OnClickListener { _, _ ->
    model.view?.showLoading()
    model.viewModelScope.launch { replaceAccountSettings(model, response.data!!, isFirstLogin) }
}

/** The account's [settings] replace this device's. */
suspend fun replaceAccountSettings(model: BaseViewModel<out LoginView?>, settings: AccountSettings, isFirstLogin: Boolean) {
    try {
        model.dataManager.applyAccountSettings(settings)
        model.view?.hideLoading()
        model.view?.onSettingsSynced(isFirstLogin)
    } catch (e: Exception) {
        model.view?.hideLoading()
        model.handleError(e)
    }
}

/** Asks again whether the account's settings replace this device's (attempt [retryCurrent]). */
fun retryPromptRestore(model: LoginEmailViewModel, isFirstLogin: Boolean, retryCurrent: Int): () -> Unit =
    { model.promptRestoreAccountSettings(isFirstLogin) }
