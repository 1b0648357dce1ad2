package storage

import androidx.datastore.preferences.core.MutablePreferences
import kotlin.coroutines.Continuation
import repository.CacheFlows

/** Marks the local data as cleared (a DataStore edit). */
class FlagPreferenceWriter(private val cleared: Boolean, continuation: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[CacheFlows.DATA_CLEARED] = cleared
    }
}

/** Keeps the time until which backups are held back (a DataStore edit). */
class BackupLockTimeWriter(private val time: Long, continuation: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[CacheFlows.BACKUP_LOCK_TIME] = time
    }
}

/** Keeps the time of the last backup (a DataStore edit). */
class LastBackupTimeWriter(private val time: Long, continuation: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[CacheFlows.LAST_BACKUP_TIME] = time
    }
}

/** Keeps the time of the last notes and birthday sync (a DataStore edit). */
class LastSyncTimeWriter(private val time: Long, continuation: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[CacheFlows.LAST_SYNC_TIME] = time
    }
}

/** Keeps the time of the last birthday refresh (a DataStore edit). */
class LastRefreshTimeWriter(private val time: Long, continuation: Continuation<*>?) :
    suspend (MutablePreferences) -> Unit {
    override suspend fun invoke(preferences: MutablePreferences) {
        preferences[CacheFlows.LAST_BIRTHDAY_UPDATE] = time
    }
}
