/*
 * Signs the user in by one of two paths. The sign-in button sends the auth client's current user
 * to the repository's third-party login, then posts login events and starts the view model's
 * settings prompt. The login and sign-up buttons go through the email view model, which calls back
 * here through LoginEmailView. Either settings callback opens the account screen and finishes this
 * one.
 */
package com.velrobex.yunocalendar.revamp.ui.login

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import app.calendar.data.CalendarRepository
import app.calendar.data.ResultStatus
import com.velrobex.auth.YunoAuthClient
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailView
import com.velrobex.yunocalendar.revamp.ui.loginemail.LoginEmailViewModel
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationActivity
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import com.velrobex.yunolibrary.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.LoginBinding
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * Signs the user in with the account of the sign-in service, or with email and password through
 * the email login's view model (also with those of a sign-up), then runs the view model's
 * settings step and opens the account screen.
 */
@AndroidEntryPoint
class LoginActivity : BaseActivity<LoginBinding, LoginViewModel>(), LoginEmailView {
    override val C_TAG = "LoginActivity"

    override val layoutId: Int = R.layout.activity_login

    override val viewModel: LoginViewModel by viewModels()

    private val emailViewModel: LoginEmailViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.login_title)
        trackScreenName("Login Screen")
        mViewDataBinding.buttonSignIn.setOnClickListener { signIn() }
        emailViewModel.attach(this)
        mViewDataBinding.setVariable(0, emailViewModel)
        mViewDataBinding.buttonLogin.setOnClickListener {
            // Empty fields go as empty strings rather than null; false marks a typed login, where
            // a sign-up result passes true.
            emailViewModel.login(emailViewModel.email.get().orEmpty(), emailViewModel.password.get().orEmpty(), false)
        }
        mViewDataBinding.buttonSignUp.setOnClickListener { startActivityForResult(Intent(this, RegistrationActivity::class.java), SIGN_UP) }
    }

    /**
     * A sign-up's email and password log in; the email also stands in the form's field, which a
     * refusal for an unverified email hands to the verification screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sign-up leaves the form alone; a result lacking email or password throws at
        // the non-null assertions.
        if (requestCode == SIGN_UP && resultCode == RESULT_OK && data != null) {
            emailViewModel.email.set(data.getStringExtra("email"))
            emailViewModel.login(data.getStringExtra("email")!!, data.getStringExtra("password")!!, true)
        }
    }

    override fun showEmailVerification(email: String?) = VerifyAccountActivity.start(this, email.orEmpty())

    private fun signIn() {
        val user = YunoAuthClient.getInstance(this).currentUser
        // Without a user or their email, a message is shown and loading never starts.
        if (user?.email == null) {
            showMessage(getString(R.string.login_no_account))
            return
        }
        showLoading()
        lifecycleScope.launch {
            // The cast throws unless the data manager is a CalendarRepository; a missing ID token
            // is sent as an empty string.
            val result = (viewModel.dataManager as CalendarRepository).loginWithThirdParty(user.email, user.idToken.orEmpty())
            // On success loading is not hidden here, so it stays up while the settings step runs.
            if (result.status != ResultStatus.SUCCESS) {
                hideLoading()
                viewModel.handleError(result.exception!!)
                return@launch
            }
            // The main screen, while registered between its start and stop, refreshes its drawer
            // profile on both events and shows the message, which names the user or else their
            // email.
            EventBus.getDefault().post(UpdateDrawerHeaderEvent())
            EventBus.getDefault().post(ShowLoginStateEvent(getString(R.string.home_screen_login_message, user.name ?: user.email)))
            // A missing response body counts as not a first login.
            viewModel.promptRestoreAccountSettings(result.data?.data?.isFirstLogin == true)
        }
    }

    override fun showReplaceSettingsDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonClickListener: DialogInterface.OnClickListener,
        negativeButtonClickListener: DialogInterface.OnClickListener
    ) {
        // Not cancelable, so only one of the two buttons closes it.
        AlertDialog.Builder(this)
            .setTitle(title)
            .setMessage(message)
            .setCancelable(false)
            .setPositiveButton(positiveButtonText, positiveButtonClickListener)
            .setNegativeButton(negativeButtonText, negativeButtonClickListener)
            .show()
    }

    override fun onSettingsSkipped(isFirstLogin: Boolean) = openAccount()

    override fun onSettingsSynced(isFirstLogin: Boolean) = openAccount()

    private fun openAccount() {
        startActivity(Intent(this, AccountActivity::class.java))
        // Finishing keeps back on the account screen from returning here.
        finish()
    }

    companion object {
        /**
         * Lets onActivityResult recognise the registration screen's result.
         */
        private const val SIGN_UP = 5590

        @JvmStatic
        fun start(context: Context) = context.startActivity(Intent(context, LoginActivity::class.java))
    }
}
