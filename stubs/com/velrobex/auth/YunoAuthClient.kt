package com.velrobex.auth

import android.content.Context

/**
 * Stand-in for the maker's sign-in library (`com.velrobex.auth`, over Google, Facebook and email
 * sign-in): keeps the signed-in user of the app process; there is no sign-in provider, so a user
 * is present only after [signIn] was called with one.
 */
class YunoAuthClient private constructor() {

    /** The signed-in user, or null. */
    @Volatile
    var currentUser: YunoUser? = null
        private set

    fun isSignedIn(): Boolean = currentUser != null

    fun signIn(user: YunoUser) {
        currentUser = user
    }

    /** Signs the user out; [onComplete] runs once that is done. */
    fun signOut(onComplete: (() -> Unit)?) {
        currentUser = null
        onComplete?.invoke()
    }

    companion object {
        private val instance = YunoAuthClient()

        @JvmStatic
        fun getInstance(context: Context): YunoAuthClient = instance
    }
}
