package jobs

import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendView
import com.velrobex.yunocalendar.revamp.ui.longweekend.LongWeekendViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlin.coroutines.Continuation

/**
 * Reads the long weekends of [year] in the region's data and hands them to the view model's
 * screen, showing progress meanwhile.
 */
class LoadLongWeekendsJob(
    scope: Any?,
    private val includeHolidays: Boolean,
    private val viewModel: LongWeekendViewModel,
    private val year: Int,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.setLoading(true)
        try {
            val days = (viewModel.dataManager as CalendarRepository).getLongWeekends(year).first()
            (viewModel.navigator as LongWeekendView?)?.showLongWeekends(days)
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            viewModel.setLoading(false)
        }
    }
}
