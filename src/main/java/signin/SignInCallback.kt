package signin

/** Hears the end of a sign-in for purchases: refresh them, or the error message. */
interface SignInCallback {
    fun onRefresh()

    fun onSignInFailed(error: String?)
}
