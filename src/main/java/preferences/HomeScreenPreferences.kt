package preferences

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import repository.ApiService

/** The settings DataStore keys of the home settings screen: the keys the home reads its sections' visibility from. */
class HomeScreenPreferences {
    companion object {
        fun notesKey(context: Context): Preferences.Key<Boolean> = ApiService.SHOW_NOTES_VIEW
        fun birthdaysKey(context: Context): Preferences.Key<Boolean> = ApiService.SHOW_BIRTHDAY_VIEW
        fun eventsKey(context: Context): Preferences.Key<Boolean> = ApiService.SHOW_PERSONAL_EVENTS_VIEW
        fun festivalsKey(context: Context): Preferences.Key<Boolean> = ApiService.SHOW_FESTIVALS_VIEW
    }
}
