package login

import com.velrobex.auth.YunoUser

/** Hears how a sign-in ended: the user, or the error message. */
interface LoginCallback {
    fun onLoginSuccess(yunoUser: YunoUser)

    fun onLoginError(errorMessage: String?)
}
