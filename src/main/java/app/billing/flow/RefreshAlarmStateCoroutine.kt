/*
 * Re-reads the notification, alarm and alarm-restriction status for the repository's context and
 * writes each result back to the repository. It does this only after refreshAlarmState2 has run on
 * the same repository.
 */
package app.billing.flow

import app.alarm.AlarmRestriction
import app.calendar.data.CalendarRepository
import app.permissions.PermissionUtils
import app.reminders.refreshAlarmState2

internal suspend fun refreshAlarmStateCoroutine(viewModel: CalendarSyncTask) {
    val callback = viewModel.repository
    // Each step casts repository to CalendarRepository, so any other type fails here with a
    // ClassCastException before any flag is written.
    refreshAlarmState2(callback as CalendarRepository)

    val notificationRepo = viewModel.repository as CalendarRepository
    notificationRepo.setNotificationAllowed(PermissionUtils.isNotificationAllowed(notificationRepo.context))

    val alarmRepo = viewModel.repository as CalendarRepository
    alarmRepo.setAlarmAllowed(PermissionUtils.isAlarmAllowed(alarmRepo.context))

    val restrictionRepo = viewModel.repository as CalendarRepository
    val restricted = AlarmRestriction.isRestricted(restrictionRepo.context)
    // The repository stores the inverse of the restriction check
    restrictionRepo.setAlarmUnrestricted(!restricted)
}
