package rating

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.velrobex.japancalendar.R
import java.util.Date
import prefs.PreferenceUtils
import util.RatingPrefs

/**
 * The "rate this app" prompt: counts the app's launches and remembers the install date, the last
 * "later" and an opt-out ("no thanks"); [onRate] runs when the user chooses to rate.
 */
class RateDialog(val context: Activity, private val onRate: () -> Unit) {

    /** The user asked never to be prompted again. */
    val isOptOut: Boolean
        get() = PreferenceUtils.getBoolean(context, KEY_OPT_OUT, false)

    /** How often the app was launched. */
    val launchTimes: Int
        get() = PreferenceUtils.getLong(context, KEY_LAUNCH_TIMES, 0L).toInt()

    /** When the app was first launched. */
    val installDate: Date
        get() = Date(PreferenceUtils.getLong(context, KEY_INSTALL_DATE, System.currentTimeMillis()))

    /** When the user last chose "later" (the install date until then). */
    val askLaterDate: Date
        get() = Date(PreferenceUtils.getLong(context, KEY_ASK_LATER_DATE, installDate.time))

    fun showRateDialog(context: Context) {
        AlertDialog.Builder(context)
            .setTitle(R.string.rate_dialog_title)
            .setMessage(R.string.rate_dialog_message)
            .setPositiveButton(R.string.rate_dialog_ok) { _, _ ->
                RatingPrefs.setRated(context)
                onRate()
            }
            .setNeutralButton(R.string.rate_dialog_later) { _, _ ->
                PreferenceUtils.putLong(context, KEY_ASK_LATER_DATE, System.currentTimeMillis())
            }
            .setNegativeButton(R.string.rate_dialog_never) { _, _ ->
                PreferenceUtils.putBoolean(context, KEY_OPT_OUT, true)
            }
            .show()
    }

    companion object {
        private const val KEY_OPT_OUT = "rate_opt_out"
        private const val KEY_LAUNCH_TIMES = "rate_launch_times"
        private const val KEY_INSTALL_DATE = "rate_install_date"
        private const val KEY_ASK_LATER_DATE = "rate_ask_later_date"

        /** Counts a launch of the app (and keeps the first launch as the install date). */
        @JvmStatic
        fun recordLaunch(context: Context) {
            if (PreferenceUtils.getLong(context, KEY_INSTALL_DATE, 0L) == 0L) {
                PreferenceUtils.putLong(context, KEY_INSTALL_DATE, System.currentTimeMillis())
            }
            PreferenceUtils.putLong(context, KEY_LAUNCH_TIMES, PreferenceUtils.getLong(context, KEY_LAUNCH_TIMES, 0L) + 1)
        }
    }
}
