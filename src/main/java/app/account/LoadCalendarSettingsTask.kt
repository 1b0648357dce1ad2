/*
 * Opens a date picker for the birthday. It starts on the given date, or on yesterday when none is
 * given. Today is the latest date allowed, and the week starts on the day set in the account
 * settings. The picked date goes to AccountScreenCallback type 0, and nothing is shown while
 * activityHolder is null.
 */
package app.account

import app.calendar.data.CalendarApi
import kotlinx.datetime.DateTimeUnit

suspend fun AccountViewModel.loadCalendarSettingsTask(
    dateParams: SelectedDate
) {
    val locale = (api as CalendarApi).getLocale()
    val accountSettings = (api as CalendarApi).getAccountSettings()
    with (activityHolder) {
        this?.let {
            CalendarDialogs.showDatePicker(
                context = it,
                locale = locale,
                firstDayOfWeek = accountSettings.calendarFirstDayOfWeek,
                initialDate = dateParams.date ?: UserSession.today().minus(1, DateTimeUnit.DAY),
                latestDate = UserSession.today(),
                callback = AccountScreenCallback(this@loadCalendarSettingsTask, 0)
            )
        }
    }
}
