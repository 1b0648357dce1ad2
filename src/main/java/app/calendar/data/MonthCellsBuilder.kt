/*
 * Turns date labels into one month's grid of cells, matching each label against the cells of
 * calMonth and placing seven weekday cells in front. The grid then goes to decorateCells. In the
 * vintage style it is first rearranged by arrangeVintageCells and gets week rows; in the normal
 * style, cells from other months are blanked and no week rows are returned.
 */
package app.calendar.data

import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * Returns success with the decorated cells, or an error only when the vintage arrangement throws
 * IndexOutOfBoundsException.
 */
suspend fun CalendarRepository.buildMonthCells(
    year: Int,
    month: Int,
    account: AccountSettings,
    dateNotes: Map<String, Any>,
    calMonth: CalMonth?,
    labels: ArrayList<String>
): DataResult<CalendarMonthData> {
    val firstDayOfWeek = account.calendarFirstDayOfWeek
    // Style 2 selects the vintage layout; any other value uses the normal one.
    val isVintage = account.calendarStyle == 2

    val pattern = ArrayList<CalCell>()
    val calCells = ArrayList<CalCell>()
    // With a null calMonth, every label falls through to a blank cell.
    val sourceCells = calMonth?.calCells ?: emptyList()

    // Match each date label (year, then zero-padded month and day) to its cell, or a blank cell
    for (item in labels) {
        var cell: CalCell? = null
        // Linear scan per label; if dates repeat, the first matching cell wins. For year 2024,
        // month 3, day 5 the key built is 20240305.
        for (i in sourceCells.indices) {
            val monthStr = "${sourceCells[i].year}"
            val dayStr = if (sourceCells[i].month < 10) "0${sourceCells[i].month}" else "${sourceCells[i].month}"
            val dateStr = if (sourceCells[i].day < 10) "0${sourceCells[i].day}" else "${sourceCells[i].day}"
            if ("$monthStr$dayStr$dateStr" == item) {
                cell = sourceCells[i]
                break
            }
        }
        calCells.add(cell ?: CalCell(true))
    }

    if (!isVintage) {
        /** Normal Style */
        var keyIdx = firstDayOfWeek
        // Seven leading cells count weekday indexes up from firstDayOfWeek and wrap from 7 to 1,
        // so a start of 3 gives 3, 4, 5, 6, 7, 1, 2.
        for (i in 0 until 7) {
            pattern.add(CalCell(keyIdx))
            keyIdx = if (keyIdx == 7) 1 else keyIdx + 1
        }
        pattern.addAll(calCells)

        // Any cell of nonzero type whose month differs from the requested month is replaced by a
        // blank cell.
        for (i in pattern.indices) {
            if (pattern[i].type != 0) {
                if (pattern[i].month != month) {
                    pattern[i] = CalCell(true)
                }
            }
        }
        val cells = decorateCells(pattern, account, dateNotes)
        return DataResult.success(CalendarMonthData(year, month, cells, emptyList<String>(), dateNotes, account))
    } else {
        /** Vintage Style */
        var keyIdx = firstDayOfWeek
        for (i in 0 until 7) {
            pattern.add(CalCell(keyIdx))
            keyIdx = if (keyIdx == 7) 1 else keyIdx + 1
        }
        pattern.addAll(calCells)
        // Week rows are sized from the decorated cells
        if (pattern.isEmpty()) {
            val cells = decorateCells(pattern, account, dateNotes)
            val weekRows = buildWeekCells(year, month, cells.size)
            return DataResult.success(CalendarMonthData(year, month, cells, weekRows, dateNotes, account))
        }
        // Exceptions of other types still propagate to the caller.
        return try {
            val arranged = arrangeVintageCells(month, pattern, labels)
            val cells = decorateCells(arranged, account, dateNotes)
            val weekRows = buildWeekCells(year, month, cells.size)
            DataResult.success(CalendarMonthData(year, month, cells, weekRows, dateNotes, account))
        } catch (e: IndexOutOfBoundsException) {
            DataResult.error(e)
        }
    }
}
