/*
 * Refreshes the signed-in user's profile in the background once three guards pass in order: there
 * is a logged-in user, the profile cache has expired, and the repository allows a download. Skips
 * report success and a refused download reports failure. Download errors are retried until the
 * attempt count passes three.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import logging.AppLogger
import util.recordException
import javax.inject.Inject

class CheckAndDownloadUserProfileWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")

        // The injected API is cast to the concrete repository, so any other implementation throws
        // ClassCastException here.
        val calendarRepository = dataManager as CalendarRepository

        if (calendarRepository.loggedInUser == null) {
            AppLogger.log("Skipping getUserProfile(). User is not logged in.")
            return Result.success()
        }

        if (!calendarRepository.userProfileCache.isExpired()) {
            AppLogger.log("Skipping getUserProfile(). Cache is not expired.")
            return Result.success()
        }

        if (!calendarRepository.isUserProfileDownloadAllowed()) {
            return Result.failure()
        }

        return try {
            calendarRepository.downloadUserProfile()
            AppLogger.log("Done getUserProfile")
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // runAttemptCount starts at 0, so runs 0 through 3 retry and a failure on the fifth
            // run is recorded and ends the work.
            if (runAttemptCount > 3) {
                recordException(e)
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

}
