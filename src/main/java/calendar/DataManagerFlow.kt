package calendar

import actionitems.MainScreenActionItems
import app.calendar.data.CalendarApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Flows over the data manager. Kind 1: a year → the interactive screen's pages of that year. */
class DataManagerFlow(
    private val upstream: Flow<*>,
    private val dataManager: CalendarApi,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect { year ->
            collector.emit(MainScreenActionItems.create(dataManager.context, dataManager.locale, (year as Number).toInt()))
        }
    }
}
