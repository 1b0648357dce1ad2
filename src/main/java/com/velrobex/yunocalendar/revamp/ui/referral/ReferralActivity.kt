/*
 * Shows the referral screen. onCreate wires the share button to an ACTION_SEND chooser that
 * carries the view model's share message. It then launches a lifecycle-bound coroutine that
 * fetches the referral and fills the view model's code, message and share-enabled fields. Any
 * failure in that fetch goes to the view model's error handling.
 */
package com.velrobex.yunocalendar.revamp.ui.referral

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.account.remoteSource
import com.velrobex.japancalendar.R
import com.velrobex.yunolibrary.ui.base.BaseActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.ReferralBinding
import kotlinx.coroutines.launch

/** Invites friends: loads the signed-in user's referral code from the server into the view model; share sends its message. */
@AndroidEntryPoint
class ReferralActivity : BaseActivity<ReferralBinding, ReferralViewModel>(), ReferralView {
    override val C_TAG = "ReferralActivity"

    override val layoutId: Int = R.layout.activity_referral

    override val viewModel: ReferralViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.referral_title)
        trackScreenName("Referral Screen")
        mViewDataBinding.buttonShare.setOnClickListener {
            // The message is read at click time, so it is whatever shareMessage holds at that
            // moment.
            val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, viewModel.shareMessage.get())
            startActivity(Intent.createChooser(send, getString(R.string.referral_share)))
            // Set as soon as the chooser opens; whether anything was actually sent is not known
            // here.
            viewModel.isReferralShared = true
        }
        lifecycleScope.launch {
            try {
                // A response without data throws at !! and lands in the catch like a network
                // error.
                val referral = viewModel.dataManager.remoteSource.getReferral().data!!
                viewModel.referral = referral
                viewModel.referralCode.set(referral.referralCode)
                viewModel.shareMessage.set(getString(R.string.referral_share_message, referral.referralCode, referral.awardedDaysPerReferral))
                // Enabled last, after the message it shares has been set.
                viewModel.isShareEnabled.set(true)
            } catch (e: Exception) {
                viewModel.handleError(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun start(activity: Activity) = activity.startActivity(Intent(activity, ReferralActivity::class.java))
    }
}
