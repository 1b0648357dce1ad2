package app.ui

import android.app.Activity
import callback.ResultCallback
import com.velrobex.auth.YunoAuthClient

/** Signs the user out of the sign-in service, then tells [onSignedOut]. */
class ActivityAction(private val activity: Activity, private val onSignedOut: ResultCallback) : Runnable {
    override fun run() = YunoAuthClient.getInstance(activity).signOut { onSignedOut.onSuccess() }
}
