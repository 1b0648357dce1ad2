/*
 * Backs the email login form: it validates the bound email and password fields, calls the data
 * manager's email-password login and routes the result. A plain login goes on to the
 * restore-or-upload decision, which fetches the account's settings and offers to replace the local
 * ones. A login made right after registration instead records its outcome in
 * registrationSucceeded, isSuccess and successMessage for the view to show. Failures end in
 * handleLoginFailure, which either opens email verification or shows the error. Network work runs
 * in viewModelScope, and each step shows the view's loading state first.
 */
package com.velrobex.yunocalendar.revamp.ui.loginemail

import android.content.DialogInterface
import android.text.TextUtils
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import hn.AppDataManager
import hn.YunoResult
import hn.YunoResultStatus
import hp.replaceAccountSettings
import hp.retryPromptRestore
import hp.uploadAccountSettings
import app.account.remoteSource
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import org.greenrobot.eventbus.EventBus
import rq.isValidEmail
import timber.log.Timber
import yn.BaseViewModel

class LoginEmailViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<LoginEmailView?>(
    dataManager,
    schedulerProvider
) {
    /**
     * These are two-way bound form fields: login validates these observables, but the request
     * itself uses the arguments passed to login.
     */
    val email: ObservableField<String> = ObservableField("")
    val password: ObservableField<String> = ObservableField("")
    /**
     * Error texts shown under the fields, where an empty string means no error; login clears both
     * before each validation.
     */
    val emailError: ObservableField<String> = ObservableField("")
    val passwordError: ObservableField<String> = ObservableField("")
    val otherLoginOptions: ObservableField<String> = ObservableField("")
    /**
     * Copied from the login response and handed to the restore or upload step that follows.
     */
    var isFirstLogin: Boolean = false
    /**
     * Meaningful only once isSuccess is true, where it tells the registration result screen
     * whether the follow-up login worked.
     */
    var registrationSucceeded: Boolean = false

    /**
     * Set true after a login from registration whether it succeeded or failed, with successMessage
     * holding the text to show.
     */
    val isSuccess: ObservableBoolean = ObservableBoolean(false)
    val successMessage: ObservableField<String> = ObservableField("")

    companion object {
        const val SERVICE_GOOGLE: String = "Google"
    }

    init {
        // The formatted string names the alternative sign-in service given by SERVICE_GOOGLE.
        val loginOptionString = getString(R.string.login_email_other_login_options, SERVICE_GOOGLE)
        if (loginOptionString != otherLoginOptions.get()) {
            otherLoginOptions.set(loginOptionString)
        }

        enableLoading(true)
        enableError(false)
    }

    fun uploadAccountSettingsToCloud(isFirstLogin: Boolean) {
        view?.showLoading()
        viewModelScope.launch {
            uploadAccountSettings(this@LoginEmailViewModel, isFirstLogin)
        }
    }

    /**
     * Validates the form only when fromRegistration is false, and both field errors can be set in
     * one pass. Nothing is sent when validation fails.
     */
    fun login(
        email: String,
        password: String,
        fromRegistration: Boolean
    ) {
        var isFormValid = true
        if (!fromRegistration) {
            if ("" != emailError.get()) {
                emailError.set("")
            }
            if ("" != passwordError.get()) {
                passwordError.set("")
            }

            // The email is trimmed before the check, so surrounding spaces alone do not make it
            // invalid.
            if (!isValidEmail(this.email.get()?.trim())) {
                val wrongEmailMessage = getString(R.string.auth_form_error_message_email)
                if (wrongEmailMessage != emailError.get()) {
                    emailError.set(wrongEmailMessage)
                }
                isFormValid = false
            }
            // Only emptiness is checked: null or "" fails, but a password of spaces passes.
            if (TextUtils.isEmpty(this.password.get())) {
                val wrongPasswordMessage = getString(R.string.auth_form_error_message_password)
                if (wrongPasswordMessage != passwordError.get()) {
                    passwordError.set(wrongPasswordMessage)
                }
                isFormValid = false
            }

        }

        if (isFormValid) {
            view?.showLoading()

            viewModelScope.launch {
                try {
                    // The email is trimmed before sending, but the password is sent exactly as
                    // given.
                    val yunoResult: YunoResult<*> = (dataManager as AppDataManager).loginWithEmailPassword(email.trim(), password)
                    // Posted before the status is checked, so the drawer header refreshes after
                    // both SUCCESS and ERROR results. An exception thrown by the login call skips
                    // it.
                    EventBus.getDefault().post(UpdateDrawerHeaderEvent())

                    when (yunoResult.status) {
                        YunoResultStatus.SUCCESS -> {
                            val loginApiResponse: LoginApiResponse? = yunoResult.data as LoginApiResponse?
                            if (loginApiResponse == null) return@launch

                            if (loginApiResponse.hasError()) {
                                view?.hideLoading()
                                when (loginApiResponse.errorCode) {
                                }
                                return@launch
                            }

                            val name: String? = loginApiResponse.data.name
                            // Falls back to the email when the name is null, empty or only
                            // whitespace; for example, a name of "  " greets the user by email.
                            val userName: String? = if (!name.isNullOrBlank()) {
                                loginApiResponse.data.name!!
                            } else {
                                loginApiResponse.data.email
                            }
                            val loginMessage: String = getString(R.string.home_screen_login_message, userName)
                            // Post a login state change event
                            EventBus.getDefault().post(ShowLoginStateEvent(loginMessage))

                            // Ask user if they want to upload/download data
                            isFirstLogin = loginApiResponse.data.isFirstLogin

                            // After registration the settings prompt is never shown; loading is
                            // hidden and the result-screen state is set instead.
                            if (fromRegistration) {
                                view?.hideLoading()
                                registrationSucceeded = true
                                isSuccess.set(true)
                                val successMessageString = getString(R.string.registration_success_description_login_success)
                                if (successMessageString != successMessage.get()) {
                                    successMessage.set(successMessageString)
                                }
                                return@launch
                            } else {
                                promptRestoreAccountSettings(isFirstLogin)
                            }
                        }

                        YunoResultStatus.ERROR -> {
                            // An ERROR result carries its exception, which is handled the same way
                            // as one thrown by the call.
                            handleLoginFailure(yunoResult.exception, fromRegistration)
                        }

                        // A login call answers once; it is never still loading.
                        YunoResultStatus.LOADING -> {}
                    }
                } catch (e: Exception) {
                    handleLoginFailure(e, fromRegistration)
                }
            }
        }
    }

    /**
     * Shared by ERROR results and thrown exceptions. A null exception is not a
     * YunoCalendarThrowable, so it goes straight to showErrorMessage.
     */
    private fun handleLoginFailure(
        exception: Exception?,
        fromRegistration: Boolean,
    ) {
        view?.hideLoading()
        // Error code 6: the account still needs email verification
        if (exception is YunoCalendarThrowable
            && exception.errorCode == 6
        ) {
            // Passes the form's current email to the verification screen.
            view?.showEmailVerification(email.get())
        } else {
            showErrorMessage(exception)
            enableError(false)
            // Registration logins still set isSuccess true so the result screen appears, but with
            // the failure text and registrationSucceeded false.
            if (fromRegistration) {
                registrationSucceeded = false
                isSuccess.set(true)
                val successMessageString = getString(R.string.registration_success_description_login_failed)
                if (successMessageString != successMessage.get()) {
                    successMessage.set(successMessageString)
                }
            }
        }
    }

    /**
     * Loading is hidden as soon as the fetch returns, before branching on whether the account has
     * settings.
     */
    fun promptRestoreAccountSettings(isFirstLogin: Boolean) {
        // Check if cloud account has settings
        view?.showLoading()
        viewModelScope.launch {
            try {
                val getAccountSettingsApiResponse = dataManager.remoteSource.getAccountSettings()
                view?.hideLoading()
                if (getAccountSettingsApiResponse.hasData()) {
                    // Prompt user to overwrite existing data or not
                    view?.showReplaceSettingsDialog(
                        title = getString(R.string.account_settings_replace_existing_settings_prompt_title),
                        message = getString(R.string.account_settings_replace_existing_settings_prompt_message),
                        positiveButtonText = getString(android.R.string.ok),
                        negativeButtonText = getString(android.R.string.cancel),
                        positiveButtonClickListener = DialogInterface.OnClickListener { dialog, which ->
                            // Replace existing settings with cloud account settings
                            val accountSettings: AccountSettings = getAccountSettingsApiResponse.data
                            // The OK path shows loading again and replaces the local settings with
                            // the fetched data. It launches a new coroutine because the click
                            // listener is not a suspending context.
                            view?.showLoading()
                            viewModelScope.launch {
                                replaceAccountSettings(this@LoginEmailViewModel, accountSettings, isFirstLogin)
                            }

                        },
                        negativeButtonClickListener = DialogInterface.OnClickListener { dialog, which ->
                            uploadAccountSettingsToCloud(isFirstLogin)
                        }
                    ) ?: return@launch
                } else {
                    // Does not hide loading.
                    val installationRecord: InstallationRecord? = dataManager.getInstallationRecord()
                    // One day in milliseconds (86,400,000). The app must have been first opened
                    // longer ago than this to upload, and a missing record takes the skip branch.
                    val millisecondOneDay = 1000 * 60 * 60 * 24
                    if (installationRecord != null
                        && System.currentTimeMillis() - installationRecord.firstOpenDate > millisecondOneDay
                    ) {
                        // Only upload settings if user has installed the app more than 1 day.
                        uploadAccountSettingsToCloud(isFirstLogin)
                    } else {
                        Timber.i("Skipping uploadAccountSettingsToCloud() because first open date is less than 1 day ago.")
                        enableError(true)
                        view?.onSettingsSkipped(isFirstLogin) ?: return@launch
                    }
                }
            } catch (e: Exception) {
                view?.hideLoading()


                // Passes a retry count of 1 to retryPromptRestore, which builds the retry action
                // handed to handleErrorWithRetry.
                handleErrorWithRetry(
                    e, retryPromptRestore(this@LoginEmailViewModel, isFirstLogin, retryCurrent = 1)
                )
            }
        }
    }
}
