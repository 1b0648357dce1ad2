package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import app.calendar.data.CalendarApi
import logging.AppLogger
import javax.inject.Inject

/**
 * Built by the program's WorkerFactory (app.di.WorkerCreator) with the data manager. Nothing in
 * the program enqueues it and the backend client has no call for its job, so a run only logs.
 */
class UploadPushNotificationTokenWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")
        return Result.success()
    }
}
