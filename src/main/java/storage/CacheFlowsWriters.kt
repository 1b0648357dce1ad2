package storage

import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import kotlin.coroutines.Continuation
import repository.CacheFlows

/** A DataStore edit that keeps [value] under [key]. */
open class PreferenceWriter<T>(private val key: Preferences.Key<T>, private val value: T) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[key] = value
    }
}

/** Marks the local data as cleared. */
class FlagPreferenceWriter(cleared: Boolean, continuation: Continuation<*>?) :
    PreferenceWriter<Boolean>(CacheFlows.DATA_CLEARED, cleared)

/** Keeps the time until which backups are held back. */
class BackupLockTimeWriter(time: Long, continuation: Continuation<*>?) :
    PreferenceWriter<Long>(CacheFlows.BACKUP_LOCK_TIME, time)

/** Keeps the time of the last backup. */
class LastBackupTimeWriter(time: Long, continuation: Continuation<*>?) :
    PreferenceWriter<Long>(CacheFlows.LAST_BACKUP_TIME, time)

/** Keeps the time of the last notes and birthday sync. */
class LastSyncTimeWriter(time: Long, continuation: Continuation<*>?) :
    PreferenceWriter<Long>(CacheFlows.LAST_SYNC_TIME, time)

/** Keeps the time of the last birthday refresh. */
class LastRefreshTimeWriter(time: Long, continuation: Continuation<*>?) :
    PreferenceWriter<Long>(CacheFlows.LAST_BIRTHDAY_UPDATE, time)
