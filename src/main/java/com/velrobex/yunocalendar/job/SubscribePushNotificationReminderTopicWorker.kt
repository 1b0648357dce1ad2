/*
 * Moves the app's push-notification subscription from one topic to another in the background. It
 * reads a new topic and a previous topic from the work input, unsubscribes from the previous one,
 * then subscribes to the new one. Each Firebase task is bridged into the coroutine with
 * suspendCoroutine, so these steps run strictly in that order. Only a confirmed subscription is
 * written through dataManager, and a failed one is retried by WorkManager up to an attempt limit.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import app.calendar.data.CalendarApi
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import util.recordException

@HiltWorker
class SubscribePushNotificationReminderTopicWorker @AssistedInject constructor(
    @Assisted private val context: Context,
    @Assisted workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")
        // A missing key gives an empty string, and getString can still return null for a key of
        // another type; the blank checks below treat both cases as having no topic.
        val topic = if (inputData.keyValueMap.containsKey("topic")) {
            inputData.getString("topic")
        } else {
            ""
        }
        val prevTopic = if (inputData.keyValueMap.containsKey("prev_topic")) {
            inputData.getString("prev_topic")
        } else {
            ""
        }
        // Unsubscribe old topic
        if (!prevTopic.isNullOrBlank()) {
            // The coroutine resumes on completion whether or not the unsubscribe succeeded, so a
            // failed unsubscribe never blocks or fails the new subscription.
            suspendCoroutine<Unit> { continuation ->
                FirebaseMessaging.getInstance().unsubscribeFromTopic(prevTopic)
                    .addOnCompleteListener {
                        continuation.resume(Unit)
                    }
            }
        }

        // Subscribe new topic

        if (!topic.isNullOrBlank()) {
            val success = suspendCoroutine<Boolean> { continuation ->
                FirebaseMessaging.getInstance().subscribeToTopic(topic)
                    .addOnCompleteListener {
                        val resultSuccess = it.isSuccessful
                        continuation.resume(resultSuccess)
                    }
            }
            if (success) {
                withContext(Dispatchers.IO) {
                    // Both writes run on the IO dispatcher and only after a confirmed
                    // subscription: saveKey gets an empty string, then the topic is stored.
                    dataManager.saveKey("")
                }
                withContext(Dispatchers.IO) {
                    dataManager.saveString(topic)
                }
                return Result.success()
            } else {
                // runAttemptCount starts at 0, so runs 0 to 5 retry and the seventh run, with a
                // count of 6, records the exception and fails.
                if (runAttemptCount > 5) {
                    Exception("Failed to subscribe to topic: $topic synchronously in SubscribePushNotificationReminderTopicWorker after $runAttemptCount attempts").recordException()
                    return Result.failure()
                }
                return Result.retry()
            }
        } else {
            // A blank new topic counts as success, even when only an unsubscribe was done.
            return Result.success()
        }
    }

    companion object
}
