package app.action

import android.app.Activity

/** Runs a screen's action on its main thread. */
object ActionHelper {
    @JvmStatic
    fun perform(activity: Activity, action: Runnable) = activity.runOnUiThread(action)
}
