/*
 * Waits for NotesSyncTimeoutHelper setup. It then copies two PermissionUtils flags and a
 * PermissionChecker result, each read from the repository context, into the repository in that
 * order.
 */
package app.billing.flow

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.notes.NotesSyncTimeoutHelper
import app.permissioncheck.PermissionChecker
import app.permissions.PermissionUtils
import onboarding.OnboardingViewModel

suspend fun OnboardingViewModel.checkPermissions() {
    NotesSyncTimeoutHelper.waitForSetup(api as CalendarApi)

    val calendarRepository = api as CalendarRepository
    val firstFlag = PermissionUtils.flagFirst(calendarRepository.context)
    calendarRepository.setFirstFlag(firstFlag)

    val calendarRepository2 = api as CalendarRepository
    val secondFlag = PermissionUtils.flagSecond(calendarRepository2.context)
    calendarRepository2.setSecondFlag(secondFlag)

    val calendarRepository3 = api as CalendarRepository
    val isPermitted = PermissionChecker.check(calendarRepository3.context)
    // Stores the inverse of the check, so a true result from PermissionChecker saves false through
    // setGranted.
    calendarRepository3.setGranted(!isPermitted)
}
