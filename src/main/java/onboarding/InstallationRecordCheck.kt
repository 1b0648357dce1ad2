/*
 * Reads the stored installation record and decides whether onboarding must stop. With no record,
 * it puts an ErrorState into the view model's uiState and returns true. Otherwise it may give the
 * record a device id, taken from AnalyticsTracker or newly made, and saves a copy marked isNew. It
 * then schedules the general-topic push worker and returns false.
 */
package onboarding

import com.velrobex.yunocalendar.job.SubscribePushNotificationGeneralTopicWorker
import common.AnalyticsTracker
import app.calendar.data.CalendarRepository
import kotlinx.coroutines.flow.update
import logging.AppLogger

class InstallationRecordCheck(private val viewModel: OnboardingViewModel) {

    suspend operator fun invoke(): Boolean {
        // The cast assumes dataManager is a CalendarRepository; any other CalendarApi throws
        // ClassCastException here.
        val repository = viewModel.dataManager as CalendarRepository
        AppLogger.log("getting InstallationRecord")
        val installationRecord = repository.getInstallationRecord()
        if (installationRecord == null) {
            AppLogger.log("InstallationRecord is NULL")
            viewModel.uiState.update {
                OnboardingUiState.ErrorState(
                    onSkipForNow = viewModel::skipForNow,
                    onCompleteProfile = viewModel::completeProfileLater,
                    onPrepare = viewModel::prepare,
                )
            }
            // True tells the caller that this check has set a state of its own, so the push worker
            // at the end is not scheduled.
            return true
        }

        AppLogger.log("InstallationRecord is not NULL")
        // Check InstallationRecord
        var shouldGenerateNewDeviceId = false
        try {
            val firstVersionNumber = installationRecord.firstVersionNumber
            AppLogger.log("InstallationRecord firstVersionNumber: $firstVersionNumber")
            // Example: 376 with a null or blank deviceId leaves the flag true; 376 with a
            // non-blank id, or any value from 377 up, leaves it false.
            if (firstVersionNumber < 377) {
                // Records from builds before 377 without a device id get a new one.
                shouldGenerateNewDeviceId = true
                if (!installationRecord.deviceId.isNullOrBlank()) {
                    shouldGenerateNewDeviceId = false
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()

            // If reading the record's fields throws, the record gets its device id here in the
            // same way as below.
            val analyticsDeviceId = AnalyticsTracker.deviceId(repository.applicationContext)
            val deviceId = if (analyticsDeviceId.isNullOrBlank()) {
                AnalyticsTracker.newId()
            } else analyticsDeviceId
            val editedInstallationRecord = installationRecord.copy(
                deviceId = deviceId,
                isNew = true,
            )
            repository.saveInstallationRecord(editedInstallationRecord)
            // Clearing the flag keeps the block below from saving the record a second time.
            shouldGenerateNewDeviceId = false
        }
        if (shouldGenerateNewDeviceId) {
            // Use the analytics device id, or a new one if it is missing or blank
            val analyticsDeviceId = AnalyticsTracker.deviceId(repository.applicationContext)
            val deviceId = if (analyticsDeviceId.isNullOrBlank()) {
                AnalyticsTracker.newId()
            } else analyticsDeviceId
            val editedInstallationRecord = installationRecord.copy(
                deviceId = deviceId,
                isNew = true,
            )
            repository.saveInstallationRecord(editedInstallationRecord)
        }
        // Reached on both the normal and the recovered path, but never when the record is missing.
        SubscribePushNotificationGeneralTopicWorker.schedule(repository.applicationContext)
        return false
    }
}
