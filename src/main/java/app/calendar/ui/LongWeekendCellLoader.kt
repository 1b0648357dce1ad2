/*
 * Turns a long-weekend day into a date, looks up that date's grid cell through the view model's
 * data manager and hands it on as if the cell had been tapped.
 */
package app.calendar.ui

import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay
import java.util.Calendar
import kotlinx.coroutines.flow.first

class LongWeekendCellLoader
    constructor(
        private val viewModel: CalendarViewModel,
        private val day: LongWeekendDay,
    ) {
        suspend fun load() {
            // Only year, month and day are set, so the other fields keep the current time.
            val dateTo = Calendar.getInstance()
            dateTo.set(Calendar.YEAR, day.year)
            dateTo.set(Calendar.MONTH, day.month)
            dateTo.set(Calendar.DAY_OF_MONTH, day.day)
            dateTo.get(Calendar.YEAR)
            val cellItem =
                viewModel.dataManager
                    .getCalendarCellItem(dateTo)
                    .first()
            // Types 1 to 5 disable clicks, are tracked and open the day.
            viewModel.onCellClicked(cellItem)
        }
    }
