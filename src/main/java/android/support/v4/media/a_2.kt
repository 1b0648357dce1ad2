// The app's date helpers that R8 merged into the class `android.support.v4.media.a_2` (called as a_2.A).

package android.support.v4.media

import android.content.SharedPreferences
import prefs.PreferenceUtils
import java.util.Calendar
import java.util.Date

object a_2 {
    /** The user's birthday kept on this device (null: none). */
    @JvmStatic
    fun A(prefs: SharedPreferences): Date? {
        val millis = PreferenceUtils.getLong(prefs, PreferenceUtils.BIRTHDAY_KEY, 0L)
        return if (millis == 0L) null else Date(millis)
    }

    /** The first day of [year] (null: no year). */
    @JvmStatic
    fun A(year: Int): Date? {
        if (year <= 0) return null
        val calendar = Calendar.getInstance()
        calendar.clear()
        calendar.set(year, Calendar.JANUARY, 1)
        return calendar.time
    }
}
