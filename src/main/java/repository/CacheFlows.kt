package repository

import analytics.AnalyticsTracker
import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import db.LocalCalendarStore
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import prefs.preferencesDataStore

/**
 * The app's small cached values in a preferences DataStore ("cache_flows"): the calendar data
 * version in use and the newest one seen, the data's region, sync and backup times, the
 * reminder topics, the locale chosen; and the legacy language code in its own DataStore
 * ("language"). [birthdaysFlow] follows the local database's birthdays.
 */
class CacheFlows(
    val context: Context,
    private val localStore: LocalCalendarStore,
) {
    val dataStore: DataStore<Preferences> = preferencesDataStore(context, "cache_flows")

    val languageStore: DataStore<Preferences> = preferencesDataStore(context, "language")

    /** Where the DataStore reads and writes run. */
    val dataDispatcher: CoroutineDispatcher = Dispatchers.IO
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO

    private fun <T> value(key: Preferences.Key<T>): Flow<T?> = dataStore.data.map { it[key] }

    private suspend fun <T> read(key: Preferences.Key<T>): T? = dataStore.data.first()[key]

    private suspend fun <T> write(key: Preferences.Key<T>, value: T) {
        dataStore.edit { it[key] = value }
    }

    // ---------------------------------------------------------------- calendar data version

    /** Keeps the newest calendar data version seen (from remote config or the backend). */
    suspend fun writeVersion(version: String) = write(CLOUD_DATA_VERSION, version)

    /** Keeps when the version was last checked (epoch millis). */
    suspend fun writeTimestamp(time: Long) = write(DATA_VERSION_CHECK_TIME, time)

    suspend fun getCachedCloudCalendarDataVersion(): String = read(CLOUD_DATA_VERSION) ?: ""

    suspend fun get(): String = getCachedCloudCalendarDataVersion()

    /** The version of the calendar data in use ("" when the bundled data is used). */
    fun getLocalCalendarDataVersion(): String = runBlocking { read(LOCAL_DATA_VERSION) } ?: ""

    fun getCachedCalendarDataVersion(): String = getLocalCalendarDataVersion()

    suspend fun getSavedVersion(): String = read(LOCAL_DATA_VERSION) ?: ""

    /** When the calendar data version was last checked (epoch millis, 0 when never). */
    suspend fun getCalendarDataVersion(): Long = read(DATA_VERSION_CHECK_TIME) ?: 0L

    /** The label of the calendar data in use ("" when none was kept). */
    suspend fun getCalendarDataLabel(): String = read(DATA_LABEL) ?: ""

    /** The label of the newest calendar data seen: its version. */
    suspend fun getCalendarLabel(): String = getCachedCloudCalendarDataVersion()

    /** The region (such as "JP") of the downloaded calendar data ("" when none was downloaded). */
    suspend fun getDisplayName(): String = read(DATA_REGION) ?: ""

    /**
     * Reads the calendar data version from remote config, keeps it with the time of the check
     * and returns it ("" when remote config has none).
     */
    suspend fun checkCalendarDataVersionOnRemoteConfig(context: Context): String {
        val remoteConfig = AnalyticsTracker.remoteConfig ?: throw RemoteConfigInitalisationException()
        val version = remoteConfig.getStringSuspend("calendar_data_version").orEmpty()
        if (version.isNotBlank()) writeVersion(version)
        writeTimestamp(System.currentTimeMillis())
        return version
    }

    /** Forgets the version seen, so the next check asks again ([forceRefresh] only). */
    suspend fun refresh(forceRefresh: Boolean) {
        if (forceRefresh) {
            dataStore.edit {
                it.remove(CLOUD_DATA_VERSION)
                it.remove(DATA_VERSION_CHECK_TIME)
            }
        }
    }

    // ---------------------------------------------------------------- sync times

    val lastSyncTimeFlow: Flow<Long> = value(LAST_SYNC_TIME).map { it ?: 0L }

    val lastBirthdayUpdateFlow: Flow<Long> = value(LAST_BIRTHDAY_UPDATE).map { it ?: 0L }

    fun accountSettingsUploadTimestamp(): Flow<Long> = value(ACCOUNT_SETTINGS_UPLOAD_TIME).map { it ?: 0L }

    suspend fun updateAccountSettingsUploadTimestamp(time: Long) = write(ACCOUNT_SETTINGS_UPLOAD_TIME, time)

    suspend fun saveAccountSettingsUploadTimestamp(time: Long) = updateAccountSettingsUploadTimestamp(time)

    suspend fun getLastNotesSyncTimestamp(): Long = read(LAST_NOTES_SYNC_TIME) ?: 0L

    suspend fun updateLastNotesSyncTimestamp(time: Long) = write(LAST_NOTES_SYNC_TIME, time)

    /** Makes the next birthday refresh due ([forceRefresh] only). */
    suspend fun reloadBirthdays(forceRefresh: Boolean) {
        if (forceRefresh) write(LAST_BIRTHDAY_UPDATE, 0L)
    }

    /** Makes the next notes sync due ([forceRefresh] only). */
    suspend fun reloadNotes(forceRefresh: Boolean) {
        if (forceRefresh) write(LAST_NOTES_SYNC_TIME, 0L)
    }

    /** Sets the time of the last sync. */
    suspend fun reloadTimestamp(timestamp: Long) = write(LAST_SYNC_TIME, timestamp)

    /** When the app was first started (epoch millis); the first call records it. */
    suspend fun firstLaunchTime(): Long {
        read(FIRST_LAUNCH_TIME)?.let { return it }
        val now = System.currentTimeMillis()
        dataStore.edit { if (it[FIRST_LAUNCH_TIME] == null) it[FIRST_LAUNCH_TIME] = now }
        return read(FIRST_LAUNCH_TIME) ?: now
    }

    // ---------------------------------------------------------------- reminder topics

    /** Keeps the reminder topic the app is subscribed to. */
    suspend fun writeString(topic: String) = write(REMINDER_TOPIC, topic)

    /** Keeps the topic of the old topic scheme ("" once it is unsubscribed). */
    suspend fun writeKey(topic: String) = write(LEGACY_REMINDER_TOPIC, topic)

    /** The reminder topic subscribed to ("" when none). */
    suspend fun refreshFlows(): String = read(REMINDER_TOPIC) ?: ""

    /** The topic of the old scheme ("" when none). */
    suspend fun reloadFlows(): String = read(LEGACY_REMINDER_TOPIC) ?: ""

    // ---------------------------------------------------------------- locale

    /** True once the user has picked the app's language. */
    val localeSelected: Flow<Boolean> = value(LOCALE_SELECTED).map { it ?: false }

    suspend fun setLocaleSelected(selected: Boolean) = write(LOCALE_SELECTED, selected)

    /** The language tag of the app (the device's when none was kept). */
    suspend fun getLocaleTag(): String = read(LOCALE_TAG) ?: Locale.getDefault().toLanguageTag()

    suspend fun saveLocaleTag(tag: String) = write(LOCALE_TAG, tag)

    /** The app's language code: the legacy code if kept, else the kept locale, else the device's. */
    fun getLocalizedLanguageCode(): Flow<String> =
        combine(languageStore.data, dataStore.data) { prefs, cache ->
            prefs[LEGACY_LANGUAGE_CODE]?.takeIf { it.isNotBlank() }
                ?: cache[LOCALE_TAG]?.takeIf { it.isNotBlank() }
                ?: Locale.getDefault().toLanguageTag()
        }.distinctUntilChanged()

    // ---------------------------------------------------------------- birthdays

    /** Every birthday date key with its entries. */
    val birthdaysFlow: Flow<Map<String, Set<String>>>
        get() = localStore.birthdaysMapFlow()

    companion object {
        @JvmField val CALLBACK_KEY = longPreferencesKey("callback_response_type")
        @JvmField val LEGACY_LANGUAGE_CODE = stringPreferencesKey("legacy_language_code")
        @JvmField val LOCAL_DATA_VERSION = stringPreferencesKey("calendar_data_version")
        @JvmField val CLOUD_DATA_VERSION = stringPreferencesKey("cloud_calendar_data_version")
        @JvmField val DATA_VERSION_CHECK_TIME = longPreferencesKey("calendar_data_version_check_time")
        @JvmField val DATA_LABEL = stringPreferencesKey("calendar_data_label")
        @JvmField val DATA_REGION = stringPreferencesKey("calendar_data_region")
        @JvmField val LAST_SYNC_TIME = longPreferencesKey("last_sync_time")
        @JvmField val LAST_BIRTHDAY_UPDATE = longPreferencesKey("last_birthday_update_time")
        @JvmField val LAST_BACKUP_TIME = longPreferencesKey("last_backup_time")
        @JvmField val BACKUP_LOCK_TIME = longPreferencesKey("backup_lock_time")
        @JvmField val LAST_REFRESH_TIME = longPreferencesKey("last_refresh_time")
        @JvmField val DATA_CLEARED = booleanPreferencesKey("local_data_cleared")
        @JvmField val FIRST_LAUNCH_TIME = longPreferencesKey("first_launch_time")
        @JvmField val ACCOUNT_SETTINGS_UPLOAD_TIME = longPreferencesKey("account_settings_upload_time")
        @JvmField val LAST_NOTES_SYNC_TIME = longPreferencesKey("last_notes_sync_time")
        @JvmField val REMINDER_TOPIC = stringPreferencesKey("reminder_topic")
        @JvmField val LEGACY_REMINDER_TOPIC = stringPreferencesKey("legacy_reminder_topic")
        @JvmField val LOCALE_SELECTED = booleanPreferencesKey("locale_selected")
        @JvmField val LOCALE_TAG = stringPreferencesKey("locale_tag")
    }
}
