package com.velrobex.yunocalendar.revamp.ui.verifyaccount

/** What the verification view model asks of its screen. */
interface VerifyAccountView {
    fun showLoading()

    fun hideLoading()
}
