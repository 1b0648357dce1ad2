/*
 * Maps a nullable enabled flag to a reminder state: disabled, unknown, or a ReminderState built
 * from the preferences, the stored time text and hasAlarm.
 */
package app.settings

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences

internal suspend fun reminderStateCoroutine(
    repo: CalendarRepository,
    enabled: Boolean?,
    hasAlarm: Boolean?,
    prefs: ReminderSettingsPreferences,
): Any {
    // Null yields ReminderStateUnknown, and only true reaches the prefs and the store.
    if (enabled != true) {
        if (enabled == false) {
            return ReminderStateDisabled
        }
        return ReminderStateUnknown
    }

    val enabledFlag = prefs.getReminderEnabled()
    val time = repo.reminderStore.loadReminderTimeText() as String
    // hasAlarm is passed on unchanged, even when it is null.
    val active = hasAlarm
    return ReminderState(active, enabledFlag, time)
}
