package com.velrobex.yunocalendar.revamp.data.remote.model.referral

import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile

/**
 * Carries the user's profile as it stands after the code was applied.
 */
class ApplyReferralCodeApiResponse : ApiResponse<UserProfile>()
