/*
 * Subscribes the device to the general push topic and stores that state in the repository, so
 * later runs return at once. The stored state is read and written on the IO dispatcher, and the
 * subscription goes through a Context extension that reports whether it succeeded. Failures are
 * retried until the attempt count passes five; after that an exception naming the topic is
 * recorded and the work fails.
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
import util.recordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

/**
 * 1) Subscribes to general topic for push notification
 * 2) After successful subscription, stores the subscribed state
 */
class SubscribePushNotificationGeneralTopicWorker(
    private val context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object
    {
        /** Enqueues this worker (after the installation record is checked). */
        fun schedule(context: Context) {
            WorkManager.getInstance(context)
                .enqueue(OneTimeWorkRequestBuilder<SubscribePushNotificationGeneralTopicWorker>().build())
        }
    }

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")

        val calendarRepository = dataManager as CalendarRepository
        val isSubscribedToGeneralTopic = withContext(Dispatchers.IO) {
            calendarRepository.isSubscribedToGeneralTopic()
        }

        // The flag is set only after a successful subscription, so a true value skips subscribing
        // again.
        if (isSubscribedToGeneralTopic) {
            return Result.success()
        }

        // subscribe to general topic
        val isSubscribed = context.subscribeToGeneralTopicSuspend()
        return if (isSubscribed) {
            withContext(Dispatchers.IO) {
                calendarRepository.setSubscribedToGeneralTopic(true)
            }
            Result.success()
        } else {
            // runAttemptCount starts at 0, so runs 0 to 5 retry and the seventh consecutive
            // failure gives up.
            if (runAttemptCount > 5) {
                recordException(
                    Exception(
                        "Failed to subscribe to topic: general-android-production" +
                            " synchronously in SubscribePushNotificationGeneralTopicWorker" +
                            " after $runAttemptCount attempts"
                    )
                )

                Result.failure()
            } else {
                Result.retry()
            }
        }
    }

}
