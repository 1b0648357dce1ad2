/*
 * Drives the choice after login between restoring settings stored on the account and uploading the
 * device's own. promptRestoreAccountSettings fetches the account's settings from the remote
 * source. If any exist, the view shows a replace dialog. Otherwise the upload runs only when the
 * app was first opened more than a day ago.
 */
package com.velrobex.yunocalendar.revamp.ui.login

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import app.account.remoteSource
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.GetAccountSettingsApiResponse
import hn.AppDataManager
import hp.replaceAccountSettingsListener
import hp.uploadAccountSettings
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import timber.log.Timber
import yn.BaseViewModel

class LoginViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<LoginView>(
    dataManager,
    schedulerProvider
) {

    init {
        enableLoading(true)
        enableError(false)
    }

    /**
     * Shows loading, then hands this view model and the flag to the shared upload routine in
     * viewModelScope, so the work is cancelled if the view model is cleared.
     */
    fun uploadAccountSettingsToCloud(isFirstLogin: Boolean) {
        view?.showLoading()
        viewModelScope.launch {
            uploadAccountSettings(this@LoginViewModel, isFirstLogin)
        }
    }

    fun promptRestoreAccountSettings(isFirstLogin: Boolean) {
        view?.showLoading()
        viewModelScope.launch {
            try {
                val getAccountSettingsApiResponse: GetAccountSettingsApiResponse = dataManager.remoteSource.getAccountSettings()
                if (getAccountSettingsApiResponse.hasData()) {
                    view?.hideLoading()
                    // OK runs the shared replace listener built from this response and flag, while
                    // Cancel keeps the local settings by uploading them instead.
                    view?.showReplaceSettingsDialog(
                        title = getString(R.string.account_settings_replace_existing_settings_prompt_title),
                        message = getString(R.string.account_settings_replace_existing_settings_prompt_message),
                        positiveButtonText = getString(android.R.string.ok),
                        negativeButtonText = getString(android.R.string.cancel),
                        positiveButtonClickListener = replaceAccountSettingsListener(this@LoginViewModel, getAccountSettingsApiResponse, isFirstLogin),
                        negativeButtonClickListener = DialogInterface.OnClickListener { _, _ ->
                            uploadAccountSettingsToCloud(isFirstLogin)
                        }
                    ) ?: return@launch
                } else {
                    val installationRecord: InstallationRecord? = dataManager.getInstallationRecord()
                    // 1000 * 60 * 60 * 24 = 86,400,000 ms, which fits in Int; against the Long
                    // difference below, a first open 90,000,000 ms ago uploads and one 3,600,000
                    // ms ago is skipped.
                    val millisecondOneDay = 1000 * 60 * 60 * 24
                    // A missing installation record is treated like a recent one and takes the
                    // skip branch.
                    if (installationRecord != null && System.currentTimeMillis() - installationRecord.firstOpenDate > millisecondOneDay) {
                        uploadAccountSettingsToCloud(isFirstLogin)
                    } else {
                        Timber.i("Skipping uploadAccountSettingsToCloud() because first open date is less than 1 day ago.")
                        enableError(true)
                        view?.onSettingsSkipped(isFirstLogin) ?: return@launch
                    }
                }
            } catch (e: Exception) {
                view?.hideLoading()
                // Failures here retry this prompt, so the account's settings are fetched again.
                handleErrorWithRetry(e) { promptRestoreAccountSettings(isFirstLogin) }
            }
        }
    }

}
