package app.ui

import android.app.Activity
import com.velrobex.auth.YunoAuthClient

/** Signs the user out of the sign-in service; [onSignedOut] then gets the screen. */
class ActivityAction(private val activity: Activity, private val onSignedOut: (Any?) -> Unit) : Runnable {
    override fun run() = YunoAuthClient.getInstance(activity).signOut { onSignedOut(activity) }
}
