package birthday

import android.content.Context
import prefs.PreferenceUtils
import java.util.Date

/** The user's birthday as kept in the app's preferences. */
object BirthdayUtils {

    /** The stored birthday, or null when none is stored. */
    @JvmStatic
    fun getBirthday(context: Context): Date? {
        val millis = PreferenceUtils.getLong(context, PreferenceUtils.BIRTHDAY_KEY, 0L)
        return if (millis == 0L) null else Date(millis)
    }

    /** Signs the local profile out: the stored birthday goes. */
    @JvmStatic
    fun signOut(context: Context) = PreferenceUtils.saveBirthdayDate(context, null)
}
