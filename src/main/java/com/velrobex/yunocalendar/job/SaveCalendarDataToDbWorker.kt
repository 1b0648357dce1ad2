/*
 * Writes one year's calendar data into the database through the repository helper, running on the
 * IO dispatcher. Any exception is recorded and ends the work in failure, with no retry.
 */
package com.velrobex.yunocalendar.job

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.WorkerParameters
import repository.CalendarDataRepo
import repository.saveCalendarDataToDb
import util.recordException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import javax.inject.Inject

class SaveCalendarDataToDbWorker(
    context: Context,
    private val workerParams: WorkerParameters
) : CoroutineWorker(context, workerParams) {

    companion object

    @Inject
    lateinit var calendarDataRepo: CalendarDataRepo

    override suspend fun doWork(): Result {
        val inputData: Data = workerParams.inputData
        // With no KEY_YEAR input, the device's current calendar year is used, so a request built
        // without input data saves this year.
        val year: Int = inputData.getInt("KEY_YEAR", Calendar.getInstance().get(Calendar.YEAR))

        return try {
            withContext(Dispatchers.IO) {
                saveCalendarDataToDb(
                    calendarDataRepo = calendarDataRepo,
                    year = year
                )
            }
            Result.success()
        } catch (e: Exception) {
            e.printStackTrace()
            recordException(e)
            Result.failure()
        }
    }
}
