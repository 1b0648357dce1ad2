package com.velrobex.yunocalendar.revamp.ui.account

import android.content.DialogInterface

/** What the account view model and its actions ask of the account screen. */
interface AccountNavigator {
    fun showLoading()

    fun hideLoading()

    fun showDialog(title: String?, message: String?, listener: DialogInterface.OnClickListener?)

    /** Shows the screen for the current session (it closes once the user is signed out). */
    fun showContent()

    fun onLogout()
}
