package com.velrobex.yunocalendar.revamp.ui.login

import android.content.DialogInterface

/** What the login view model asks of the login screen. */
interface LoginView {
    fun showLoading()

    fun hideLoading()

    fun showReplaceSettingsDialog(
        title: String,
        message: String,
        positiveButtonText: String,
        negativeButtonText: String,
        positiveButtonClickListener: DialogInterface.OnClickListener,
        negativeButtonClickListener: DialogInterface.OnClickListener
    )

    /** The settings step was skipped (the app is too new on this device to upload its settings). */
    fun onSettingsSkipped(isFirstLogin: Boolean)

    /** The settings went up to the account or came down from it. */
    fun onSettingsSynced(isFirstLogin: Boolean)
}
