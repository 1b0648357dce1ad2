/*
 * Runs a resend screen. The email and the reset flag come from the extras that newInstance sets.
 * resend chooses a password-reset request or a verification mail from that flag, and the view
 * model's countdown, together with resendEnabled, holds back repeated sends. The countdown starts
 * on first creation, restarts after each successful send, and stops when the screen finishes.
 */
package com.velrobex.yunocalendar.revamp.ui.verifyaccount

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.sendVerificationEmail
import app.calendar.data.CalendarRepository
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.VerifyAccountBinding
import kotlinx.coroutines.launch

/**
 * Tells the user that a link went to [email] (a verification link, or a password reset link when
 * opened for a reset); after the countdown the mail can be sent again. Done returns RESULT_OK.
 */
@AndroidEntryPoint
class VerifyAccountActivity : BaseActivity<VerifyAccountBinding, VerifyAccountViewModel>(), VerifyAccountView {
    override val C_TAG = "VerifyAccountActivity"

    override val layoutId: Int = R.layout.activity_verify_account

    override val viewModel: VerifyAccountViewModel by viewModels()

    /**
     * Read from the intent on each access; a missing extra gives an empty address rather than
     * null.
     */
    private val email: String
        get() = intent.getStringExtra("email").orEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.verify_account_title)
        val binding = mViewDataBinding
        binding.textViewMessage.text = getString(R.string.verify_account_message, email)
        binding.buttonResend.setOnClickListener { resend() }
        binding.buttonDone.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Only on first creation; after a rotation the view model outlives the activity and keeps
        // its running countdown.
        if (savedInstanceState == null) restartCountdown()
    }

    private fun restartCountdown() {
        // resend is refused from here until resendEnabled is set back to true.
        viewModel.resendEnabled = false
        viewModel.startCountdown()
    }

    private fun resend() {
        // A tap while the countdown runs does nothing.
        if (!viewModel.resendEnabled) return
        showLoading()
        lifecycleScope.launch {
            try {
                val repository = viewModel.dataManager as CalendarRepository
                if (intent.getBooleanExtra("isResetPassword", false)) repository.requestPasswordReset(email)
                else repository.sendVerificationEmail(email)
                hideLoading()
                // Only a successful send restarts the countdown; on failure the error is shown and
                // the countdown is left as it was.
                restartCountdown()
            } catch (e: Exception) {
                hideLoading()
                viewModel.handleError(e)
            }
        }
    }

    override fun onDestroy() {
        // A configuration change also destroys the activity, but then isFinishing is false, so the
        // countdown keeps running for the recreated screen.
        if (isFinishing) viewModel.stopCountdown()
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        fun newInstance(context: Context, email: String, isResetPassword: Boolean): Intent =
            Intent(context, VerifyAccountActivity::class.java)
                .putExtra("email", email)
                .putExtra("isResetPassword", isResetPassword)

        @JvmStatic
        fun start(activity: Activity, email: String) = activity.startActivity(newInstance(activity, email, false))
    }
}
