/*
 * Runs a ReminderTimeLoader on the reminder store's dispatcher, then chooses the text for the
 * reminder-time dialog. Non-blank text from refreshCache2 is shown with false. Otherwise a
 * non-blank reloadCache value is shown with true, and a blank one gives an empty string with
 * false. If there is no activity holder, no dialog is shown.
 */
package app.settings

import app.calendar.data.CalendarRepository
import app.calendar.data.refreshCache2
import app.calendar.data.reloadCache
import app.calendar.store.ReminderTimeLoader
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun reminderTimeCoroutine(state: MainScreenState, settingType: Int) {
    val repo = state.repository as CalendarRepository
    val loader = ReminderTimeLoader(repo.reminderStore, settingType, null)
    val flow = repo.reminderStore.dispatcher
    // The loader is passed as the suspend block, so it finishes before either cache read starts.
    withContext(flow, loader)

    val dispatcher = Dispatchers.IO
    val data = withContext(dispatcher) {
        refreshCache2(repo)
    } as String

    // Whitespace-only text counts as blank, so it falls through to reloadCache.
    if (!data.isBlank()) {
        val holder = state.activityHolder ?: return
        val prefs = repo.getReminderSettings() as ReminderSettingsPreferences
        val time = prefs.reminderTime
        val activity = holder as Main2Activity
        activity.showReminderTimeDialog(time, data, false)
        return
    }

    val oldValue = withContext(dispatcher) {
        reloadCache(repo)
    } as String

    // The holder is read only after the IO work, so a holder cleared meanwhile suppresses the
    // dialog.
    val holder = state.activityHolder ?: return
    if (oldValue.isBlank()) {
        val prefs = repo.getReminderSettings() as ReminderSettingsPreferences
        val time = prefs.reminderTime
        val activity = holder as Main2Activity
        activity.showReminderTimeDialog(time, "", false)
        return
    }

    val prefs = repo.getReminderSettings() as ReminderSettingsPreferences
    val time = prefs.reminderTime
    val activity = holder as Main2Activity
    activity.showReminderTimeDialog(time, oldValue, true)
}
