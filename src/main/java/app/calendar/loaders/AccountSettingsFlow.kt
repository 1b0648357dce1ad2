package app.calendar.loaders

import app.calendar.data.CalendarRepository
import app.calendar.data.DataResult
import app.calendar.logging.AppLogger
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

/**
 * Flow to emit settings and calendar grid data in pair
 */
private suspend fun ReminderViewModel.loadAccountSettingsPair(
  year: Int,
  month: Int,
  accountSettings: AccountSettings,
  monthlyDates: DataResult<*>
): Pair<AccountSettings, DataResult<*>> {
  AppLogger.debug("getAccountSettingsFlow getMonthlyArrangedCalCellWithWeekNumberLabel year: $year   month: $month")
  // Caches the settings on the view model as a side effect of pairing.
  this.accountSettings = accountSettings
  return Pair(accountSettings, monthlyDates)
}

/**
 * Emits the month's flow when enabled, otherwise a single null value.
 */
private suspend fun CalendarRepository.emitAccountSettings(
  month: Int,
  isGenderNeeded: Boolean,
  collector: FlowCollector<Any?>
) {
  // When gender is not needed, collectors get exactly one null instead of the month flow.
  val flow = if (isGenderNeeded) getMonthFlow(month) else flowOf(null)
  // Suspends until the chosen flow completes.
  collector.emitAll(flow)
}
