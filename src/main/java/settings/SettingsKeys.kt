/*
 * Builds the DataStore keys for the settings that the main screen's collectors read. Each function
 * returns a new key built from a fixed name. DataStore keys with the same name address the same
 * entry, so every call for a setting reads and writes one stored value. A key's type must match
 * the type of whatever was written under that name. Otherwise the read fails, even though the
 * names match.
 */
package settings

import android.content.Context
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.core.stringSetPreferencesKey

/** The keys of the settings the main screen's collectors read from the settings DataStore. */
object SettingsKeys {
    /**
     * Every name has the key_pref_ prefix. Two functions given the same name string would share
     * one stored value.
     */
    @JvmStatic fun showHolidaysKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_holidays")
    @JvmStatic fun showObservancesKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_observances")
    @JvmStatic fun showSchoolHolidaysKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_school_holidays")
    @JvmStatic fun showLunarDatesKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_lunar_dates")
    @JvmStatic fun showWeekNumbersKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_week_numbers")
    /**
     * The reminder's days-before, hour and minute are stored as strings, not numbers, so readers
     * must parse them.
     */
    @JvmStatic fun reminderDaysBeforeKey(context: Context): Preferences.Key<String> = stringPreferencesKey("key_pref_reminder_days_before")
    @JvmStatic fun reminderHourKey(context: Context): Preferences.Key<String> = stringPreferencesKey("key_pref_reminder_hour")
    @JvmStatic fun reminderMinuteKey(context: Context): Preferences.Key<String> = stringPreferencesKey("key_pref_reminder_minute")
    @JvmStatic fun notificationsEnabledKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_notifications_enabled")
    @JvmStatic fun dailyNotificationKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_daily_notification")
    @JvmStatic fun showWidgetEventsKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_widget_events")
    @JvmStatic fun showEventDotsKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_event_dots")
    @JvmStatic fun showDeviceCalendarKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_device_calendar")
    /**
     * The selected and hidden calendar ids are sets of strings. A key that was never written reads
     * as null, not as an empty set.
     */
    @JvmStatic fun selectedCalendarIdsKey(context: Context): Preferences.Key<Set<String>> = stringSetPreferencesKey("key_pref_selected_calendar_ids")
    @JvmStatic fun hiddenCalendarIdsKey(context: Context): Preferences.Key<Set<String>> = stringSetPreferencesKey("key_pref_hidden_calendar_ids")
    @JvmStatic fun showMoonPhasesKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_moon_phases")
    @JvmStatic fun showCountdownKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_show_countdown")
    @JvmStatic fun useDarkThemeKey(context: Context): Preferences.Key<Boolean> = booleanPreferencesKey("key_pref_use_dark_theme")
}
