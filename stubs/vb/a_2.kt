// Stands in for the minified library builder `vb.a_2` (not identified), which the share row's Rate and
// Feedback actions (InteractiveActionLambda 20) build on an activity, configure, and hand a text: the
// text is shown in a message dialog over the activity. The configuration fields and calls are kept
// and change nothing.
package vb

import android.app.Activity
import androidx.appcompat.app.AlertDialog

class a_2(private val activity: Activity, private val extra: Any?) {
    @JvmField var P0 = false
    @JvmField var i = 0
    @JvmField var s = false
    @JvmField var u = false
    @JvmField var G = false
    @JvmField var K = false
    private var color = 0

    fun s() = Unit

    fun p() = Unit

    fun q() = Unit

    fun r(color: Int) {
        this.color = color
    }

    /** Shows [text]. */
    fun a(text: String) {
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}
