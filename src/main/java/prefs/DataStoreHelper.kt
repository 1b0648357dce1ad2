package prefs

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import repository.PreferencesRepository

/** The settings DataStore keys of the reminder settings screen: the keys the reminder settings are read from (PreferencesRepository). */
object DataStoreHelper {
    fun reminderOnOffKey(context: Context): Preferences.Key<Boolean> = PreferencesRepository.REMINDER_ENABLED
    fun reminderDaysToRemindNotesKey(context: Context): Preferences.Key<Set<String>> = PreferencesRepository.REMINDER_DAYS_TO_REMIND_NOTES
    fun reminderDaysToRemindBirthdaysKey(context: Context): Preferences.Key<Set<String>> = PreferencesRepository.REMINDER_DAYS_TO_REMIND_BIRTHDAYS
    fun reminderDaysToRemindHolidaysKey(context: Context): Preferences.Key<Set<String>> = PreferencesRepository.REMINDER_DAYS_TO_REMIND_HOLIDAYS
}
