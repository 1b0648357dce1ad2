package calendar

import app.calendar.data.CalendarApi
import calendar.ui.InteractivePagerViewModel
import com.velrobex.yunocalendar.model.Region
import kotlin.coroutines.Continuation

/**
 * The combine block of the year heading: (year, region, zoom) → [YearUiStateSuccess], titled with
 * the year and its Japanese era ("2025 (令和7年)").
 */
class YearUiStateLambda(
    private val dataManager: CalendarApi,
    private val viewModel: InteractivePagerViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(year: Any?, region: Any?, zoom: Any?): Any? {
        val y = (year as Number).toInt()
        return YearUiStateSuccess(y, "$y (${JapaneseEra.of(y, dataManager.locale)})", region as Region, zoom as ZoomState)
    }
}
