/*
 * Downloads the signed-in user's notes and birthdays from the cloud and merges them into the local
 * cache. Unless the input asks for a forced sync, this runs at most once a minute. A one-time
 * first merge, guarded by a shared-preferences flag, runs before the regular sync. The regular
 * sync is timed through the repository's cacheFlows. Any exception, including a failed cast of
 * dataManager to CalendarRepository, leads to a retry up to an attempt limit.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import logging.AppLogger
import prefs.PreferenceUtils
import sync.NotesSyncTimeoutHelper
import util.recordException

@HiltWorker
class SyncCalendarNotesAndBirthdayWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")
        return try {
            (dataManager as CalendarRepository).run {
                // Because run is inline, this return exits doWork itself, and a missing user is
                // treated as success rather than retried.
                if (currentUser == null) {
                    AppLogger.log("downloadUserAccountNotesAndBirthdayFromCloudThenMerge() skipped: Backend not supported or user is not logged in.")
                    return Result.success()
                }
                // The flag is set after the download, so if the download throws, a retry runs the
                // first merge again.
                if (!PreferenceUtils.getBoolean(sharedPreferences, "IS_FIRST_NOTES_CACHE_SYNC_DONE", false)) {
                    downloadUserAccountNotesAndBirthdayFromCloudThenMerge()
                    PreferenceUtils.putBoolean(sharedPreferences, "IS_FIRST_NOTES_CACHE_SYNC_DONE", true)
                }
                var isForceSync = false
                if (inputData.keyValueMap.containsKey("forceSync")) {
                    // A forceSync value stored with a type other than Boolean is read as false.
                    isForceSync = (inputData.keyValueMap["forceSync"] as? Boolean) ?: false
                }
                // Without a forced sync, only sync if the last one is more than a minute old
                val shouldSync = if (isForceSync) {
                    true
                } else {
                    val lastSyncTime = cacheFlows.getLastNotesSyncTimestamp()
                    // Example: a last sync at 100,000 ms and a current time of 150,000 ms give
                    // 50,000, which is not above 60,000, so the sync is skipped.
                    System.currentTimeMillis() - lastSyncTime > TimeUnit.MINUTES.toMillis(1)
                }
                if (shouldSync) {
                    NotesSyncTimeoutHelper.sync(this)
                    // The timestamp moves only after sync returns normally, so a sync that throws
                    // is not throttled on its retry.
                    cacheFlows.updateLastNotesSyncTimestamp(System.currentTimeMillis())
                    AppLogger.log("downloadUserAccountNotesAndBirthdayFromCloudThenMerge() success.")
                } else {
                    AppLogger.log("Skipped downloadUserAccountNotesAndBirthdayFromCloudThenMerge().")
                }
                Result.success()
            }
        } catch (e: Exception) {
            AppLogger.logError("Error in downloadUserAccountNotesAndBirthdayFromCloudThenMerge()")
            e.printStackTrace()
            // runAttemptCount starts at 0, so runs 0 to 10 retry and the twelfth run records the
            // exception and fails.
            if (runAttemptCount > 10) {
                e.recordException()
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

    companion object
}
