// Stands in for the maker's in-app-purchase helper (IapHelper over the app store's billing, with
// its holder and logout callback): there is no app store here, so no helper is ever set up
// (IapHelperHolder.iapHelper stays null and the app's logout completes at once) and nothing is
// purchased through it.
package iap

import android.app.Activity

/** The store's helper; [logout] ends the store's session and reports through [IapLogoutCallback]. */
class IapHelper {
    fun logout(activity: Activity, callback: IapLogoutCallback) = callback.onLogout("")
}

object IapHelperHolder {
    /** Set when the app sets up the store; null without one. */
    @JvmStatic
    var iapHelper: IapHelper? = null
}

/** Hands the store's logout result to the app's [logout.LogoutResultHandler]. */
class IapLogoutCallback(private val handler: logout.LogoutResultHandler) {
    fun onLogout(result: String) = handler.onLogoutComplete(result)
}

/** Told when the store's logout has completed. */
interface LogoutListener {
    fun onLogoutComplete()
}
