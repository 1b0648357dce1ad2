package legacy

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.yunocalendar.model.CalendarNotes
import prefs.PreferenceUtils

/**
 * The notes of the app's versions before the notes database: a JSON list kept in the preferences
 * (key [KEY]). [init] gives it the app's context.
 */
object LegacyCalendarNotes {
    const val KEY = "calendarNotes"

    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /** The legacy notes, or null when none were kept. */
    @JvmStatic
    fun getCalendarNotes(): List<CalendarNotes?>? {
        val json = context?.let { PreferenceUtils.getString(it, KEY, null) } ?: return null
        return Gson().fromJson(json, object : TypeToken<List<CalendarNotes?>>() {}.type)
    }
}
