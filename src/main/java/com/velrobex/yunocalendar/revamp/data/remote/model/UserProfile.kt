/*
 * The user's profile with its premium and ad flags, and the birthday both as text and as a Date.
 */
package com.velrobex.yunocalendar.revamp.data.remote.model

import java.util.Date

data class UserProfile(
    val isPremium: Boolean = false,
    val showAds: Boolean = true,
    val loginType: String? = null,
    val name: String? = null,
    val email: String? = null,
    val strBirthday: String? = null,
    val birthday: Date? = null,
    val language: String? = null,
    val profilePhotoUrl: String? = null,
)
