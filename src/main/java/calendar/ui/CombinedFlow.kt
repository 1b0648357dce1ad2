package calendar.ui

import app.calendar.flows.CalendarCollector
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flows of the interactive screen. Kind 0: the (year, month, type) of the page shown → the month
 * controls state (CalendarCollector kind 1).
 */
class CombinedFlow(
    private val kind: Int,
    private val upstream: Flow<*>,
    private val viewModel: InteractivePagerViewModel,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(CalendarCollector(1, collector, viewModel))
    }
}
