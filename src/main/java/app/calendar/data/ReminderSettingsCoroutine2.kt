/*
 * The first overload only bundles its arguments into a Triple, with the two ints paired. The
 * second emits START for a positive count. Otherwise it waits stopTimeout, emits STOP and waits
 * replayExpiration when that is positive, then resets the replay cache.
 */
package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand

suspend fun reminderSettingsCommands(
    noRemindersForever: Boolean,
    reminderSettings: ReminderSettingsPreferences,
    first: Int,
    second: Int
) = Triple(noRemindersForever, reminderSettings, Pair(first, second))

suspend fun reminderSettingsCommands(
    collector: FlowCollector<SharingCommand>,
    stopTimeout: Long,
    replayExpiration: Long,
    it: Int
) {
    if (it > 0) {
        collector.emit(SharingCommand.START)
    } else {
        delay(stopTimeout)
        // With replayExpiration 0, STOP is skipped and the reset follows the timeout directly.
        if (replayExpiration > 0) {
            collector.emit(SharingCommand.STOP)
            delay(replayExpiration)
        }
        collector.emit(SharingCommand.STOP_AND_RESET_REPLAY_CACHE)
    }
}
