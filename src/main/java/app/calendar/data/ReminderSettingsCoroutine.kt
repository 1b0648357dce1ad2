/*
 * Builds a reminder pipeline from one input snapshot. Month data, mapped account events and
 * transformed account settings are observed side by side. They are merged into one Unit stream and
 * forwarded to the given collector.
 */
package app.calendar.data

import inputs.ReminderInputs
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.transformLatest

// Flow transform that combines the month's data with account events for the given year and month
class ReminderSettingsCoroutine(
    private val repository: CalendarRepository,
    private val year: Int,
    private val month: Int,
) {
    suspend fun invoke(collector: FlowCollector<Unit>, input: ReminderInputs) {
        val loggedIn = input.enabled
        val reminderSettings = input.preferences
        val rawAccountSettings = input.accountSettings
        val accountMonthsRaw = input.accountMonths
        // Reminders are active only when the preference is on and enabled is exactly true.
        val reminderActive = reminderSettings.reminderEnabled && loggedIn == true

        // transformLatest cancels an unfinished monthTransform when a newer month value arrives.
        val monthDataFlow = repository.observeMonth(year, month).transformLatest { monthData ->
            monthTransform(repository, reminderActive, monthData)
        }

        val accountEventsFlow = repository.accountMonthMapper.map(accountMonthsRaw, year, month)

        val settingsTransformFlow = accountSettingsTransform(rawAccountSettings, accountMonthsRaw)

        // combine waits for all three flows to emit once, then ticks on any change. Values are
        // dropped, so the collector sees only Unit, and emitAll suspends until the combined flow
        // ends.
        collector.emitAll(combine(monthDataFlow, accountEventsFlow, settingsTransformFlow) { _, _, _ -> })
    }
}
