package hp

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import com.velrobex.yunocalendar.revamp.ui.login.LoginViewModel
import kotlinx.coroutines.launch

// The login screen's settings step after a sign-in: this device's settings go up to the account,
// or the account's settings replace this device's.

/** Stores this device's settings in the account; a failure offers a retry (attempt [attempt] + 1). */
suspend fun uploadAccountSettings(model: LoginViewModel, isFirstLogin: Boolean, attempt: Int = 1) {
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
fun retryUpload(model: LoginViewModel, isFirstLogin: Boolean, attempt: Int): () -> Unit = {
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
    model.viewModelScope.launch {
        try {
            model.dataManager.applyAccountSettings(response.data!!)
            model.view?.hideLoading()
            model.view?.onSettingsSynced(isFirstLogin)
        } catch (e: Exception) {
            model.view?.hideLoading()
            model.handleError(e)
        }
    }
}
