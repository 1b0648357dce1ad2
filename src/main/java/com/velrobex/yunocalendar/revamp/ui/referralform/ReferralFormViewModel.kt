/*
 * Sends the typed referral code to the data manager and reports the result through navigator
 * dialogs. onDoneClicked does nothing while the field is empty. Otherwise it shows loading and
 * calls applyReferralCode in a viewModelScope coroutine. On success, a dialog is shown, and
 * dismissing it finishes the screen. Any exception hides loading and is passed to handleError.
 */
package com.velrobex.yunocalendar.revamp.ui.referralform

import android.content.DialogInterface
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Referral
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeApiResponse
import data.AppDataManager
import kotlinx.coroutines.launch
import navigator.ReferralFormNavigator
import androidx.databinding.ObservableField
import scheduler.SchedulerProvider

class ReferralFormViewModel(
    dataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) :
    BaseViewModel<ReferralFormNavigator>(
        dataManager,
        schedulerProvider
    ) {

    val referralCode = ObservableField("")
    val referralNote = ObservableField("")
    var referral: Referral? = null

    init {
        setIsLoading(false)
        setUserAsLoggedOut(true)
    }

    fun onDoneClicked() {
        // TextUtils.isEmpty is true for both null and "", so the !! below only sees non-empty
        // text. A code made of spaces still passes this check.
        if (!TextUtils.isEmpty(referralCode.get())) {
            navigator?.showLoading()
            // Tied to viewModelScope, so the request is cancelled when the view model is cleared.
            viewModelScope.launch {
                try {
                    val applyReferralResponse: ApplyReferralCodeApiResponse =
                        (dataManager as AppDataManager).applyReferralCode(referralCode.get()!!)
                    // Loading is hidden on both the success and failure paths before anything else
                    // is shown.
                    navigator?.hideLoading()
                    navigator?.showMessageDialog(
                        getString(R.string.referral_form_screen_referral_code_applied_success_title),
                        // Nothing here sets referral: without it the dialog names no number of days.
                        referral?.let { getFormattedString(
                            R.string.referral_form_screen_referral_code_applied_success_message,
                            it.awardedDaysPerReferral
                        ) },
                        DialogInterface.OnDismissListener {
                            // The screen closes only when the success dialog is dismissed. After
                            // an error it stays open.
                            finishScreen()
                        }
                    )
                } catch (e: Exception) {
                    navigator?.hideLoading()
                    handleError(e)
                }
            }
        }
    }
}
