package app.calendar.ui.model

import app.calendar.data.CalendarMonthData
import app.calendar.data.DataResult
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.FestDay

/** The month grid: loading, or the month with its cells, the region's holidays and whether cells take clicks. */
sealed interface CalendarUiState {
    object Loading : CalendarUiState

    data class Content(
        val calMonth: CalMonth,
        val details: DataResult<CalendarMonthData>,
        val holidays: List<FestDay>,
        val clickState: CellClickState,
    ) : CalendarUiState
}
