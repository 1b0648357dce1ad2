package com.velrobex.yunocalendar.revamp.ui.referral

/** What the referral view model asks of its screen. */
interface ReferralView {
    fun showLoading()

    fun hideLoading()
}
