/*
 * The referral code to apply and the user's language code.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.referral

class ApplyReferralCodeRequest(
    val referralCode: String,
    val languageCode: String,
)
