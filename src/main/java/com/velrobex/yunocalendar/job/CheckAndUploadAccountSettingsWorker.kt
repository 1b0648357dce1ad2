/*
 * Uploads account settings when a stored preference flag says a backup is needed. Unless the input
 * asks for a forced sync, an upload within the last minute holds this run back, and the worker
 * enqueues a fresh copy of itself. A logged-out user clears the flag instead. After an upload the
 * flag is cleared only on an error-free response, but the timestamp is saved either way.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import logging.AppLogger
import preferences.PreferenceUtils
import util.recordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class CheckAndUploadAccountSettingsWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        /**
         * Builds a one-time request with no input data, so the worker it starts never sees
         * forceSync and always applies the one-minute check.
         */
        fun enqueue(context: Context) {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequestBuilder<CheckAndUploadAccountSettingsWorker>().build())
        }

        /**
         * Same as enqueue, with no delay or deduplication, so each call adds another request.
         */
        fun schedule(context: Context) = enqueue(context)
    }

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")

        val calendarRepository = dataManager as CalendarRepository
        // Both the key's presence and a true value are required; a missing key or a false value
        // means a normal sync.
        val isForceSync = inputData.keyValueMap.containsKey("forceSync") &&
            inputData.getBoolean("forceSync", false)

        if (!PreferenceUtils.getBoolean(
                calendarRepository.appPreferences.preferences,
                "BACKUP_ACCOUNT_SETTINGS_REQUIRED",
                false
            )
        ) {
            AppLogger.log("Skipping CheckAndUploadAccountSettingsWorker. Backup Account Settings is NOT required.")
            return Result.success()
        }

        var proceedWithSync = true
        if (!isForceSync) {
            // Load last successful Account Settings upload.
            val lastSuccessfulSyncTime = runBlocking { calendarRepository.cacheFlows.accountSettingsUploadTimestamp().first() }
            // Example: a last upload 45,000 ms ago is within the 60,000 ms window, so this run is
            // skipped.
            if (System.currentTimeMillis() - lastSuccessfulSyncTime <= TimeUnit.MINUTES.toMillis(1)) {
                proceedWithSync = false
            }
        }

        if (!proceedWithSync) {
            AppLogger.log("Rescheduling CheckAndUploadAccountSettingsWorker because proceedWithSync is FALSE.")
            // Reschedule another attempt
            enqueue(context)
            // Reports success so WorkManager does not retry this run; the newly enqueued request
            // does the next check.
            return Result.success()
        }
        if (calendarRepository.loggedInUser == null) {
            // Reset Flag
            calendarRepository.setBackupAccountSettingsRequired(false)
            AppLogger.log("CheckAndUploadAccountSettingsWorker: Skipping storeAccountSettings(). User is not logged in.")
            return Result.success()
        }

        return try {
            val accountSettings = calendarRepository.fetchAccountSettings()
            val storeAccountSettingsResponse = calendarRepository.storeAccountSettings(accountSettings)
            if (!storeAccountSettingsResponse.hasError()) {
                calendarRepository.setBackupAccountSettingsRequired(false)
            }

            // The timestamp is saved even when the response has an error. A failed store therefore
            // still holds back the next non-forced run for a minute, while the flag stays set.
            val currentTimeMillis = System.currentTimeMillis()
            withContext(Dispatchers.IO) { calendarRepository.saveAccountSettingsUploadTimestamp(currentTimeMillis) }

            AppLogger.log("CheckAndUploadAccountSettingsWorker: Done storeAccountSettings().")
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // Up to a runAttemptCount of 5, an exception is reported as retry, so WorkManager
            // schedules another attempt.
            if (runAttemptCount > 5) {
                recordException(e)
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

}
