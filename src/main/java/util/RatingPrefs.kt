package util

import android.content.Context
import prefs.PreferenceUtils

/** Whether the user has rated the app (the rating prompt sets it). */
object RatingPrefs {
    const val KEY_HAS_RATED = "HAS_RATED_APP"

    @JvmStatic
    fun hasRated(context: Context): Boolean = PreferenceUtils.getBoolean(context, KEY_HAS_RATED, false)

    @JvmStatic
    fun setRated(context: Context) = PreferenceUtils.putBoolean(context, KEY_HAS_RATED, true)
}
