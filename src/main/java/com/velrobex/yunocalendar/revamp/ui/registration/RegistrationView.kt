package com.velrobex.yunocalendar.revamp.ui.registration

import com.velrobex.auth.YunoUser

/** What the registration view model asks of its screen. */
interface RegistrationView {
    fun showLoading()

    fun hideLoading()

    /** The user of the sign-in service (null: none) fills the form or signs up directly. */
    fun updateUI(user: YunoUser?)
}
