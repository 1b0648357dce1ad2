package share

import android.app.Activity
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import com.velrobex.japancalendar.R

/** Sharing the app and pointing at the maker's other apps. */
object ShareHelper {
    /** Opens the system share sheet with [text]. */
    @JvmStatic
    fun shareApp(activity: Activity, text: String) {
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        activity.startActivity(Intent.createChooser(send, activity.getString(R.string.drawer_share)))
    }

    /** Tells about the maker's other apps; [onClosed] runs when the message is closed. */
    @JvmStatic
    fun showMoreApps(activity: Activity, onClosed: () -> Unit) {
        AlertDialog.Builder(activity)
            .setTitle(R.string.drawer_more_apps)
            .setMessage(R.string.more_apps_message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { onClosed() }
            .show()
    }
}
