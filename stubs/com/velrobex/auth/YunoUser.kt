package com.velrobex.auth

/**
 * Stand-in for the maker's sign-in library (`com.velrobex.auth`, over Google/Facebook/email
 * sign-in): the signed-in user as that library hands it to the app.
 */
data class YunoUser(
    val idToken: String? = null,
    val email: String? = null,
    val name: String? = null,
    val photoUrl: String? = null,
    val loginType: String? = null
)
