package calendar.ui

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarMonthData
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import androidx.lifecycle.viewModelScope

/**
 * What the page shown of the interactive screen holds: for a month (type 1, [month] 1-based) its
 * grid with the holidays and the user's notes, for a long-weekend list (type 2) the year's long weekends.
 */
data class InteractivePagerCalendarUiData(
    val year: Int,
    val month: Int,
    val type: Int?,
    val monthData: CalendarMonthData?,
    val longWeekends: List<LongWeekendDay>,
) {
    companion object {
        /** The content of the page the view model shows, again after every swipe (null until read). */
        @OptIn(ExperimentalCoroutinesApi::class)
        @JvmStatic
        fun stateFor(viewModel: InteractivePagerViewModel, dataManager: CalendarApi): StateFlow<InteractivePagerCalendarUiData?> =
            combine(viewModel.currentYear, viewModel.currentMonth, viewModel.currentType) { year, month, type ->
                Triple((year as Number).toInt(), (month as Number).toInt(), type as Int?)
            }.flatMapLatest { (year, month, type) ->
                if (type == 1) {
                    dataManager.getMonthDetails(year, month - 1).map { InteractivePagerCalendarUiData(year, month, type, it.data, emptyList()) }
                } else {
                    dataManager.getLongWeekends(year).map { InteractivePagerCalendarUiData(year, month, type, null, it) }
                }
            }.stateIn(viewModel.viewModelScope, SharingStarted.WhileSubscribed(5000), null)
    }
}
