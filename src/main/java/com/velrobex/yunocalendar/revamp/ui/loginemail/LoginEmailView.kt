package com.velrobex.yunocalendar.revamp.ui.loginemail

import com.velrobex.yunocalendar.revamp.ui.login.LoginView

/** What the email login view model asks of its screen: the login screen's steps and the verification of the email. */
interface LoginEmailView : LoginView {
    fun showEmailVerification(email: String?)
}
