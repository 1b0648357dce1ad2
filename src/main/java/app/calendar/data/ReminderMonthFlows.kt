package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf

/** Passes the month's data on while reminders are active (ReminderSettingsCoroutine); nothing otherwise. */
suspend fun FlowCollector<Any?>.monthTransform(repository: CalendarRepository, reminderActive: Boolean, monthData: Any?) {
    if (reminderActive) emit(monthData)
}

/** The account settings the month's reminders are shown with, for the grid's day labels. */
fun accountSettingsTransform(accountSettings: AccountSettings, labels: List<String>): Flow<Pair<AccountSettings, List<String>>> =
    flowOf(accountSettings to labels)
