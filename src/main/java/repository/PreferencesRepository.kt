/*
 * Reads and writes the reminder settings in the settings DataStore. reminderSettingsFlow maps each
 * DataStore snapshot to a ReminderSettingsPreferences. Any key that is not stored yet takes its
 * value from a default-constructed instance. calendarState and getReminderSettings both go through
 * that flow; getReminderSettings takes only its first value. Each setter writes one key in a
 * single edit, after which the flow emits again. The companion's key names are the only link
 * between reads and writes, so renaming one loses the value saved under the old name.
 */
package repository

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import prefs.dataStore as settingsDataStore

/**
 * The reminder settings, in the settings DataStore: one entry per ReminderSettingsPreferences
 * field, keyed by the field's name ("reminderEnabled", "reminderTime", …).
 */
class PreferencesRepository(val context: Context) {

    /**
     * Taken once at construction; every read and edit in this class goes through this one store.
     */
    val dataStore: DataStore<Preferences> = context.settingsDataStore

    /** The reminder settings, again after every change. */
    fun reminderSettingsFlow(): Flow<ReminderSettingsPreferences> =
        dataStore.data.map { p ->
            val d = ReminderSettingsPreferences()
            // The arguments are positional, so their order must match the constructor's parameter
            // order; for example, with only reminderTime stored, the result is all defaults except
            // that time.
            ReminderSettingsPreferences(
                p[REMINDER_ENABLED] ?: d.reminderEnabled,
                p[REMINDER_NOTES_ENABLED_BY_DEFAULT] ?: d.reminderNotesEnabledByDefault,
                p[REMINDER_BIRTHDAYS] ?: d.reminderBirthdays,
                p[REMINDER_HOLIDAYS] ?: d.reminderHolidays,
                p[REMINDER_DAYS_TO_REMIND_NOTES] ?: d.reminderDaysToRemindNotes,
                p[REMINDER_DAYS_TO_REMIND_BIRTHDAYS] ?: d.reminderDaysToRemindBirthdays,
                p[REMINDER_DAYS_TO_REMIND_HOLIDAYS] ?: d.reminderDaysToRemindHolidays,
                p[REMINDER_TIME] ?: d.reminderTime,
            )
        }

    /** The same flow under the name the calendar's state combiners use. */
    val calendarState: Flow<ReminderSettingsPreferences>
        get() = reminderSettingsFlow()

    /**
     * Suspends until the store yields its current snapshot, then stops collecting, so the result
     * does not follow later changes.
     */
    suspend fun getReminderSettings(): ReminderSettingsPreferences = reminderSettingsFlow().first()

    suspend fun setReminderEnabled(enabled: Boolean) {
        // Writes only this key; the other fields keep their stored values, or their defaults when
        // read if they were never written.
        dataStore.edit { it[REMINDER_ENABLED] = enabled }
    }

    suspend fun setReminderTime(time: String) {
        // The string is stored exactly as given, with no check of its format.
        dataStore.edit { it[REMINDER_TIME] = time }
    }

    /**
     * Each key's name string is what is saved in the store.
     */
    companion object {
        @JvmField val REMINDER_ENABLED = booleanPreferencesKey("reminderEnabled")
        @JvmField val REMINDER_NOTES_ENABLED_BY_DEFAULT = booleanPreferencesKey("reminderNotesEnabledByDefault")
        @JvmField val REMINDER_BIRTHDAYS = booleanPreferencesKey("reminderBirthdays")
        @JvmField val REMINDER_HOLIDAYS = booleanPreferencesKey("reminderHolidays")
        @JvmField val REMINDER_DAYS_TO_REMIND_NOTES = stringSetPreferencesKey("reminderDaysToRemindNotes")
        @JvmField val REMINDER_DAYS_TO_REMIND_BIRTHDAYS = stringSetPreferencesKey("reminderDaysToRemindBirthdays")
        @JvmField val REMINDER_DAYS_TO_REMIND_HOLIDAYS = stringSetPreferencesKey("reminderDaysToRemindHolidays")
        @JvmField val REMINDER_TIME = stringPreferencesKey("reminderTime")
    }
}
