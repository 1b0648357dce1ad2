package inputs

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * What the reminders of a month are shown with (ReminderSettingsCoroutine): whether the user is
 * signed in ([enabled]), the reminder settings, the account settings and the grid's day labels
 * (yyyyMMdd) of the month.
 */
data class ReminderInputs(
    val enabled: Boolean?,
    val preferences: ReminderSettingsPreferences,
    val accountSettings: AccountSettings,
    val accountMonths: List<String>,
)
