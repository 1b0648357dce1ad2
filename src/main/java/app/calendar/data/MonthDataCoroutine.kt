/*
 * Streams month cell results to a collector for one year and month. The days are arranged once
 * from the settings. Four event sources are then combined into a list that is shared as a state
 * flow on the IO dispatcher. Each emission is paired with the cached weeks to form a
 * MonthCellsResult. The call suspends for as long as the collector keeps receiving.
 */
package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.plus
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest

private suspend fun CalendarRepository.monthData(collector: FlowCollector<MonthCellsResult?>, settings: AccountSettings, currentYear: Int, currentMonth: Int) {
    val firstWeekDay: Int = settings.calendarFirstDayOfWeek
    val isCNAStyle: Boolean = settings.calendarStyle == 2
    // arrangeDays gets the month decremented by one, while every flow below gets currentMonth
    // unchanged.
    val days = arrangeDays(
        year = currentYear,
        month = currentMonth - 1,
        firstDayOfWeek = firstWeekDay,
        forCNAStyle = isCNAStyle
    )
    val weeksCached = calendarFlows.weekFlow(days, currentYear, currentMonth)
    coroutineScope {
        // combine waits until all four flows have emitted once. stateIn suspends for that first
        // list, and its sharing coroutine belongs to this coroutineScope, so it ends with the
        // call.
        val monthDataFlow = combine(
            monthEventsFlow(currentYear, currentMonth),
            localStore.changesFlow().transformLatest {
                // Each local store change cancels the previous day-events flow and starts a fresh
                // one.
                emitAll(dayEventsFlow(currentYear, currentMonth))
            },
            thirdPartyCalendarRepository.getNcCalendarEventsMapFlow(currentYear, currentMonth).transformLatest {
                emit(arrangeNcEvents(it))
            },
            eventsFlow(currentYear, currentMonth)
        ) { monthEvents, dayEvents, ncEvents, localEvents ->
            listOf(monthEvents, dayEvents, ncEvents, localEvents)
        }.stateIn(this + Dispatchers.IO)

        collector.emitAll(
            combine(weeksCached, monthDataFlow) { weeks, monthData ->
                MonthCellsResult(
                    year = currentYear,
                    month = currentMonth,
                    settings = settings,
                    days = days,
                    weeks = weeks,
                    data = monthData
                )
            }
        )
    }
}
