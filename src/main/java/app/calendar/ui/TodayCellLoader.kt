/*
 * Loads the grid cell for the date in the screen's arguments, or for the current moment when the
 * conversion gives null, and hands it to the view model as a tap.
 */
package app.calendar.ui

import Bg.a_2
import app.calendar.args.DateArgs
import java.util.Calendar
import kotlinx.coroutines.flow.first

class TodayCellLoader
    constructor(
        private val dateArgs: DateArgs,
        private val viewModel: CalendarViewModel,
    ) {
        suspend fun load() {
            val calendar = a_2.d0(dateArgs.today)
            // Fall back to the current date when no date was passed.
            val lunar = if (calendar == null) Calendar.getInstance() else calendar

            lunar.get(Calendar.YEAR)
            // first() suspends until the data manager's flow emits one cell, then stops
            // collecting.
            val cellItem =
                viewModel.dataManager
                    .getCalendarCellItem(lunar)
                    .first()
            // Cell types 1 to 5 disable clicks until onResume and open that day.
            viewModel.onCellClicked(cellItem)
        }
    }
