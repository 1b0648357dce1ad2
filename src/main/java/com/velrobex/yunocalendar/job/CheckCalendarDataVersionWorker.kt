/*
 * Runs a calendar data version check that may download missing data, and refreshes the calendar
 * data whenever the check returns anything. An empty result means nothing new and ends in success.
 * A refresh error is logged, recorded and ends the work in failure without a retry.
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
import logging.AppLogger
import util.recordException
import javax.inject.Inject

/**
 * Checks whether a new calendar data version is available and refreshes the calendar data if so.
 */
@HiltWorker
class CheckCalendarDataVersionWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")

        val calendarRepository = dataManager as CalendarRepository
        // Exceptions thrown by the check itself are not caught here and reach WorkManager
        // directly.
        val checkCalendarDataVersionResult =
            calendarRepository
                .checkCalendarDataVersion(
                    downloadIfNotExist = true
                )

        // Any non-empty result counts as a new version; its contents appear only in the error log.
        return if (checkCalendarDataVersionResult.isNotEmpty()) {
            try {
                calendarRepository.refreshCalendarData()
                Result.success()
            } catch (e: Exception) {
                AppLogger.logError(
                    "Failed to check calendar data version $checkCalendarDataVersionResult existence."
                )
                e.printStackTrace()
                recordException(e)
                Result.failure()
            }
        } else {
            AppLogger.log("No new calendar data version found.")
            Result.success()
        }
    }

}
