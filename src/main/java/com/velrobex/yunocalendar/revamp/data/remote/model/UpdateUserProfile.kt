package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * The profile fields a user edits; an empty field leaves the stored value as it is.
 */
class UpdateUserProfile(
    val name: String? = null,
    val email: String? = null,
    val strBirthday: String? = null,
    val language: String? = null,
    val profilePhotoUrl: String? = null,
)
