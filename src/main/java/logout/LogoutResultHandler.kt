package logout

import android.app.Activity
import iap.LogoutListener

/** Takes the store's logout result back to the screen's thread and tells [listener]. */
class LogoutResultHandler(private val activity: Activity, private val listener: LogoutListener) {
    fun onLogoutComplete(result: String) {
        activity.runOnUiThread { listener.onLogoutComplete() }
    }
}
