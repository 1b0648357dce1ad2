/*
 * Wraps the edited profile fields as one request body.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model.user

import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile

class UpdateUserProfileRequest(
    val userProfile: UpdateUserProfile,
)
