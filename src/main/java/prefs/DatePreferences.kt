package prefs

import android.content.Context
import java.util.Date

/** The user's birthday kept on this device. */
object DatePreferences {
    @JvmStatic
    fun saveDate(context: Context, date: Date?) = PreferenceUtils.saveBirthdayDate(context, date?.time)
}
