/*
 * Acts as a transform that turns one upstream value into a stream of states and forwards all of
 * them to the collector. Mode 0 takes a settings triple and maps the repository's calendar key
 * flow through CalendarCellItemBuilderCoroutine. Any other mode treats the value as a preview
 * switch. When the switch is on, it combines the account settings with the current month's label
 * result through MonthlyArrangedCellsCoroutine. When it is off, it emits a single LoadingState.
 */
package id

import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.util.Calendar
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.mapLatest
import logging.AppLogger
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository

internal class CalendarFlowCoroutine(
    private val repository: CalendarApi,
    private val holder: CalendarViewModel,
    private val mode: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {

    override suspend fun invoke(
        collector: FlowCollector<Any?>,
        value: Any?,
    ) {
        // The meaning of value depends on mode, so a caller must pair each mode with the matching
        // value type.
        when (mode) {
            0 -> {
                // value must be a Triple of AccountSettings, a nullable Boolean and an
                // account list, or these casts throw.
                val combined = value as Triple<*, *, *>
                val settings = combined.first as AccountSettings
                val enablePersonalEvent = combined.second as Boolean?
                @Suppress("UNCHECKED_CAST")
                val accounts = combined.third as List<NcCalendarAccount>
                val stateFlow = (repository as CalendarRepository).eventRepository.calendarKeyFlow()
                    .mapLatest(
                        CalendarCellItemBuilderCoroutine(enablePersonalEvent, settings, holder, repository, accounts),
                    )
                // emitAll suspends for as long as the mapped flow keeps emitting. Each state is
                // forwarded while collection lasts, and mapLatest drops a build that is still
                // running when a new key arrives.
                collector.emitAll(stateFlow)
            }
            else -> {
                // A null or non-Boolean value throws here.
                val enablePreview = value as Boolean
                AppLogger.log("enablePreviewDataStateFlow $enablePreview")
                val stateFlow =
                    if (enablePreview) {
                        // Year and month are fixed when this branch runs, so the label flow keeps
                        // that month even if the date changes later.
                        val now = Calendar.getInstance()
                        val year = now[Calendar.YEAR]
                        // Calendar.MONTH is zero-based, so January's 0 becomes 1.
                        val month = now[Calendar.MONTH] + 1
                        val calendarRepository = repository as CalendarRepository
                        // combine waits until both sources have emitted once. After that it calls
                        // MonthlyArrangedCellsCoroutine again with the latest pair whenever either
                        // source emits.
                        combine(
                            calendarRepository.accountSettingsFlow(),
                            calendarRepository.getMonthlyArrangedCalCellWithWeekNumberLabel(year, month),
                            MonthlyArrangedCellsCoroutine(year, month, repository, holder),
                        )
                    } else {
                        flowOf(LoadingState)
                    }
                collector.emitAll(stateFlow)
            }
        }
    }

}
