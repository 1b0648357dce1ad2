/*
 * A referral code and the days each referral awards.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model

class Referral(
    val awardedDaysPerReferral: Int = 0,
    val referralCode: String? = null,
)
