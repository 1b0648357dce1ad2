/*
 * Builds one month's cell grid: seven weekday header cells, then one cell per event day, which the
 * repository then decorates with events. Event day strings are matched against the month's cells
 * by key, and days with no match become CalCell(true) placeholders. The calendarStyle value picks
 * the path. Style 2 also adds cells from the event days, builds week number labels from the final
 * cell count and turns an IndexOutOfBoundsException into DataResult.error; every other style
 * returns no week numbers.
 */
package app.calendar.data

import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

suspend fun calendarMonthData(
    calMonth: CalMonth?,
    repository: CalendarRepository,
    year: Int,
    month: Int,
    accountSettings: AccountSettings,
    dayEvents: Map<String, *>,
    eventDays: java.util.ArrayList<String>
): DataResult<CalendarMonthData> {
    val startingDayOfWeek = accountSettings.calendarFirstDayOfWeek
    val calendarStyle = accountSettings.calendarStyle

    val eventCells = ArrayList<CalCell>()
    val finalCells = ArrayList<CalCell>()
    // A null calMonth yields no cells, so every event day becomes a placeholder.
    val cells = calMonth?.calCells ?: emptyList()

    for (day in eventDays) {
        // Cells are matched by their yyyyMMdd key
        val key = cells.firstOrNull { cell ->
            val cellMonth = cell.month
            val cellDay = cell.day
            // For year 2024, month 3, day 5 the key is "20240305", because month and day are
            // padded to two digits.
            cell.year.toString() +
                (if (cellMonth < 10) "0$cellMonth" else cellMonth.toString()) +
                (if (cellDay < 10) "0$cellDay" else cellDay.toString()) == day
        }
        eventCells.add(key ?: CalCell(true))
    }

    if (calendarStyle != 2) {
        // Header days wrap after 7, so starting at 7 gives 7, 1, 2, 3, 4, 5, 6.
        var nextDayOfWeek = startingDayOfWeek
        for (counter in 0..6) {
            finalCells.add(CalCell(nextDayOfWeek))
            if (nextDayOfWeek == 7) nextDayOfWeek = 1 else nextDayOfWeek += 1
        }
        finalCells.addAll(eventCells)

        if (!finalCells.isNullOrEmpty()) {
            for (counter2 in finalCells.indices) {
                // Cells of nonzero type that belong to another month are blanked into
                // placeholders, while type 0 cells are kept whatever their month.
                if (finalCells[counter2].type != 0) {
                    if (finalCells[counter2].month != month) {
                        finalCells[counter2] = CalCell(true)
                    }
                }
            }
        }
        // Week numbers stay empty on this path.
        val finalCellsAppendedWithEvents =
            repository.addEvents(finalCells, accountSettings, dayEvents)
        return DataResult.success(
            CalendarMonthData(
                year = year,
                month = month,
                calCells = finalCellsAppendedWithEvents,
                weekNumbers = emptyList(),
                dayEvents = dayEvents,
                accountSettings = accountSettings
            )
        )
    } else {
        var nextDayOfWeek2 = startingDayOfWeek
        for (counter in 0..6) {
            finalCells.add(CalCell(nextDayOfWeek2))
            if (nextDayOfWeek2 == 7) nextDayOfWeek2 = 1 else nextDayOfWeek2 += 1
        }
        finalCells.addAll(eventCells)
        if (!finalCells.isNullOrEmpty()) {
            try {
                // addEventsFromDays runs before addEvents, and the week labels are sized from the
                // decorated list, so its length decides how many labels are made.
                val finalCellsAppendedWithListOfEventDaysInMonth =
                    repository.addEventsFromDays(month, finalCells, eventDays)
                val finalCellsAppendedWithEvents =
                    repository.addEvents(
                        finalCellsAppendedWithListOfEventDaysInMonth,
                        accountSettings,
                        dayEvents
                    )
                val weekNumbers = repository.weekNumberLabels(
                    year,
                    month,
                    finalCellsAppendedWithEvents.size
                )
                return DataResult.success(
                    CalendarMonthData(
                        year = year,
                        month = month,
                        calCells = finalCellsAppendedWithEvents,
                        weekNumbers = weekNumbers,
                        dayEvents = dayEvents,
                        accountSettings = accountSettings
                    )
                )
            } catch (e: java.lang.IndexOutOfBoundsException) {
                // Only IndexOutOfBoundsException becomes an error result; other exceptions
                // propagate to the caller.
                return DataResult.error(e)
            }
        }
        val finalCellsAppendedWithEvents =
            repository.addEvents(finalCells, accountSettings, dayEvents)
        val weekNumbers = repository.weekNumberLabels(
            year,
            month,
            finalCellsAppendedWithEvents.size
        )
        return DataResult.success(
            CalendarMonthData(
                year = year,
                month = month,
                calCells = finalCellsAppendedWithEvents,
                weekNumbers = weekNumbers,
                dayEvents = dayEvents,
                accountSettings = accountSettings
            )
        )
    }
}
