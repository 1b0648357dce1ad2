/*
 * Shows an options dialog listing the reminder store's current option names, each wrapped in a
 * TextItem. The choice is handled by optionSelectedListener(view, 1).
 */
package app.settings

import app.calendar.data.CalendarRepository
import app.ui.items.TextItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity

internal suspend fun showOptionsCoroutine(view: MainScreenState) {
    // With no activity held, it returns before touching the repository or the store.
    val holder = view.activityHolder ?: return
    val repo = view.repository as CalendarRepository
    val names = ((repo.reminderStore.options.value as ArrayList<*>))
    val callback = optionSelectedListener(view, 1)
    val activity = holder as Main2Activity
    val items = names as List<String>
    val wrapped = items.map { TextItem(it) }
    activity.showOptionsDialog(null, wrapped, callback)
}
