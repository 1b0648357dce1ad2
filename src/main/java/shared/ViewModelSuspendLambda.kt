package shared

import calendar.ui.InteractivePagerScrollableTabRowUiData
import calendar.ui.InteractivePagerViewModel
import calendar.ui.ScrollableTabRowSuccess
import com.velrobex.yunocalendar.model.MainScreenActionItem
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * transformLatest blocks of the view models. Kind 2: a year's pages → the tab row of the
 * interactive screen, its selected tab the page the screen was opened at.
 */
class ViewModelSuspendLambda(
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    private val viewModel: Any?,
    private val kind: Int,
) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) {
        val pager = viewModel as InteractivePagerViewModel
        @Suppress("UNCHECKED_CAST")
        val pages = value as List<MainScreenActionItem>
        val type = pager.initialType.value as Int?
        val month = (pager.initialMonth.value as Number).toInt()
        val selected = pages.indexOfFirst { it.type == type && (type != 1 || it.month + 1 == month) }
        collector.emit(ScrollableTabRowSuccess(InteractivePagerScrollableTabRowUiData(maxOf(selected, 0), pages)))
    }
}
