/*
 * Runs the sign-up screen and hands the entered credentials back to its caller once the account is
 * verified. onCreate reads whether onboarding opened it, wires the toolbar and the country code
 * picker, and may set an initial calendar date on the view model. updateUI receives a YunoUser and
 * copies its email and name into the view model's fields. openVerifyAccount starts
 * VerifyAccountActivity with request code 5580, and onActivityResult finishes with the view
 * model's email and password when verification returns RESULT_OK.
 */
package com.velrobex.yunocalendar.revamp.ui.registration

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.viewModelScope
import com.velrobex.auth.YunoUser
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.revamp.ui.verifyaccount.VerifyAccountActivity
import com.velrobex.yunolibrary.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.RegistrationBinding
import kotlinx.coroutines.launch
import logging.AppLogger

@AndroidEntryPoint
class RegistrationActivity :
    BaseActivity<RegistrationBinding, RegistrationViewModel>(),
    RegistrationView {

    override val C_TAG: String = "RegistrationActivity"
    override val layoutId: Int = R.layout.activity_registration
    private lateinit var binding: RegistrationBinding
    private var isSignInFlow = false
    /**
     * When true, leaving with back reports RESULT_CANCELED to the caller.
     */
    private var isInitiatedFromOnBoarding = false

    override val viewModel: RegistrationViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = mViewDataBinding as RegistrationBinding
        this.viewModel.actionHandler = this
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val bundle = this.intent.extras
        bundle?.let {
            // Defaults to false when the extra is absent or the intent has no extras.
            isInitiatedFromOnBoarding = it.getBoolean("isInitiatedFromOnBoarding", false)
        }
        supportActionBar!!.setTitle(R.string.sign_up)

        trackScreenName("Registration Screen")

        // The tap opens the country code picker dialog.
        findViewById<View>(R.id.textViewChangeCountryCode)!!.setOnClickListener {
            showCountryCodePickerDialog()
        }

        // init calendar year
        val defaultCalendarYear =
            android.support.v4.media.a_2.A(viewModel.mDataManager.defaultCalendarYear)
        // Only a non-null result sets the calendar date, with isTriggerFirstTime false; a null
        // result leaves the date untouched.
        defaultCalendarYear?.let {
            viewModel.initCalendarDate(
                calendar = defaultCalendarYear,
                isTriggerFirstTime = false
            )
        }
        // Nothing is fetched for this screen, so it is marked loaded and the spinner cleared right
        // away.
        viewModel.setDataLoaded(true)
        viewModel.setLoading(false)
    }

    override fun updateUI(user: YunoUser?) {
        if (isSignInFlow) {
            if (user != null) {
                AppLogger.log("updateUI: user is present")
                val email = user.email
                if (!email.isNullOrBlank()) {
                    viewModel.actionHandler?.showLoading()
                    // Runs in viewModelScope, so registration is tied to the view model rather
                    // than to this activity instance.
                    viewModel.viewModelScope.launch {
                        viewModel.registerWithYunoUser(user)
                    }
                } else {
                    viewModel.actionHandler?.hideLoading()
                    viewModel.handleError(Throwable("Invalid email."))
                }
            } else {
                AppLogger.log("updateUI: user is NULL")
            }
        } else {
            // Fills the form from the user; an empty or null email or name leaves that field as it
            // was.
            if (user != null) {
                if (!TextUtils.isEmpty(user.email)) {
                    viewModel.email.set(user.email)
                }
                if (!TextUtils.isEmpty(user.name)) {
                    viewModel.nickname.set(user.name)
                }
            }
        }
    }

    fun openVerifyAccount(emailAddress: String) {
        val intent = VerifyAccountActivity.newInstance(
            this,
            email = emailAddress,
            isResetPassword = false
        )
        // The request code 5580 must match the check in onActivityResult.
        startActivityForResult(intent, 5580)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 5580) {
            // it is Verify Account Activity
            if (resultCode == Activity.RESULT_OK) {
                // actionHandler is this activity, set in onCreate, so the cast is valid; the email
                // and password fields must be non-null here.
                viewModel.actionHandler?.let {
                    val email = viewModel.email.get()!!
                    val password = viewModel.password.get()!!
                    val activity = it as Activity
                    val intent = Intent()
                    intent.putExtra("email", email)
                    intent.putExtra("password", password)
                    activity.setResult(Activity.RESULT_OK, intent)
                    activity.finish()
                }
            }
        } else {
            // Other request codes go to the base class unchanged.
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        if (isInitiatedFromOnBoarding) {
            // The canceled result is set before super.onBackPressed, which finishes the activity;
            // outside onboarding the result is not set here.
            setResult(Activity.RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    companion object
}
