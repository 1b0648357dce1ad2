package preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.stringPreferencesKey
import repository.ApiService

/**
 * The settings DataStore keys of the calendar settings screen: the same keys the month grid reads
 * its settings from (ApiService). The orientation is stored only.
 */
class CalendarPreferenceKeys {
    companion object {
        private val ORIENTATION = stringPreferencesKey("calendarOrientation")

        fun orientationKey(context: Context): Preferences.Key<String> = ORIENTATION
        fun firstDayOfWeekKey(context: Context): Preferences.Key<String> = ApiService.CALENDAR_FIRST_DAY_OF_WEEK
        fun showFestivalImageKey(context: Context): Preferences.Key<Boolean> = ApiService.ENABLE_CALENDAR_FESTIVAL_IMAGE
        fun showMoonPhaseKey(context: Context): Preferences.Key<Boolean> = ApiService.ENABLE_CALENDAR_MOON_PHASE_ICON
        fun showNoteIconKey(context: Context): Preferences.Key<Boolean> = ApiService.ENABLE_NOTE_ICON
        fun showBirthdayIconKey(context: Context): Preferences.Key<Boolean> = ApiService.ENABLE_BIRTHDAY_ICON
        fun showPersonalEventsIconKey(context: Context): Preferences.Key<Boolean> = ApiService.ENABLE_PERSONAL_EVENT_ICON
    }
}
