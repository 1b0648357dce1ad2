/*
 * Subscribes the device to a fixed push-messaging topic as background work. The worker turns
 * Firebase's callback-based subscription task into a suspending call, so its result follows the
 * task's outcome.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.google.firebase.messaging.FirebaseMessaging
import logging.AppLogger
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class AppSetupWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object {
        private const val DEFAULT_GENERAL_TOPIC_NAME = "general-android-production"
    }

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")

        // Suspends until the completion listener fires, then resumes with the task's success flag,
        // whether the task succeeded, failed or was cancelled.
        val isSuccessful = suspendCoroutine<Boolean> { continuation ->
            FirebaseMessaging.getInstance()
                .subscribeToTopic(DEFAULT_GENERAL_TOPIC_NAME)
                .addOnCompleteListener { task -> continuation.resume(task.isSuccessful) }
        }

        return if (isSuccessful) Result.success() else Result.retry()
    }

}
