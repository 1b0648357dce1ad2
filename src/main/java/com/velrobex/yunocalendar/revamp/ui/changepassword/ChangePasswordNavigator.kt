package com.velrobex.yunocalendar.revamp.ui.changepassword

/** What the change-password view model asks of its screen. */
interface ChangePasswordNavigator {
    fun showLoading()

    fun hideLoading()
}
