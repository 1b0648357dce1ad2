/*
 * Carries an order id and a status from enqueue to doWork through WorkManager input data, then
 * posts them to the backend off the main thread. A missing or empty id fails at once. A call that
 * throws is retried until the run count passes three.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.remote.RemoteCalendarSource
import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.AddOrUpdateUserOrderIdRequest
import jobs.OrderIdUploadScheduler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import logging.AppLogger
import util.recordException
import javax.inject.Inject

/**
 * Sends a purchase's order id with its status (2: purchased, 3: the purchase flow ended without a
 * purchase) to the backend for the signed-in user. The main screen's purchase callbacks enqueue it.
 */
class UploadUserOrderIdWorker(
    context: Context,
    workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    /**
     * The companion object itself is the OrderIdUploadScheduler.
     */
    companion object : OrderIdUploadScheduler {
        /**
         * enqueue writes these input data keys and doWork reads the same pair back.
         */
        private const val KEY_ORDER_ID = "order_id"
        private const val KEY_STATUS = "status"

        @JvmStatic
        fun enqueue(context: Context, status: Int, orderId: String) {
            // Each call queues a separate one-time request, so the same order id enqueued twice is
            // sent twice.
            WorkManager.getInstance(context).enqueue(
                OneTimeWorkRequestBuilder<UploadUserOrderIdWorker>()
                    .setInputData(workDataOf(KEY_ORDER_ID to orderId, KEY_STATUS to status))
                    .build()
            )
        }
    }

    @Inject
    lateinit var dataManager: CalendarApi

    override suspend fun doWork(): Result {
        AppLogger.log("onRunJob")
        val orderId = inputData.getString(KEY_ORDER_ID)
        if (orderId.isNullOrEmpty()) {
            return Result.failure()
        }
        // A missing status falls back to 2 (purchased).
        val request = AddOrUpdateUserOrderIdRequest(orderId, inputData.getInt(KEY_STATUS, 2))
        return try {
            val remoteSource = (dataManager as CalendarRepository).remoteSource as RemoteCalendarSource
            withContext(Dispatchers.IO) { remoteSource.addOrUpdateUserOrderId(request) }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            // runAttemptCount starts at 0, so runs 0 to 3 ask for a retry and a fifth failing run
            // records the exception and gives up.
            if (runAttemptCount > 3) {
                recordException(e)
                Result.failure()
            } else {
                Result.retry()
            }
        }
    }
}
