/*
 * Builds one month's calendar grid and returns it in a DataResult with the month title and week
 * data. The title is chosen from the month's localized titles. Each day key is then matched to a
 * cell, seven weekday header cells are put first, and arrangeCells attaches events from the
 * priority, duration and third-party maps. Style 2 reorders the cells with rearrangeCells and
 * computes the weeks of the month. Other styles blank out days of other months and return an empty
 * third element.
 */
package app.calendar.data

import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

private suspend fun CalendarRepository.monthCells(monthMap: Map<String, Any>, calMonth: CalMonth?, settings: AccountSettings, dayKeys: ArrayList<String>, localEventsMap: Map<String, Any>, ncEventsMap: Map<String, Any>, month: Int, year: Int): DataResult<Triple<String, List<CalCell>, Any>> {
    var calendarTitle = ""
    if (calMonth != null) {
        val preferredLocale = getLanguageCode()
        val monthTitles = calMonth.monthTitles!!
        // The title whose locale name matches the language code, ignoring case, is used. With no
        // match the first title is taken, and with no titles the title stays empty.
        val localeIdx = monthTitles.indexOfFirst { it.localeName.equals(preferredLocale, ignoreCase = true) }
        if (localeIdx != -1) {
            val raw = calMonth.monthTitles!![localeIdx].title
            // In a title containing that character, every " (" becomes a line break followed by
            // "(", so the parenthesized part starts on its own line.
            calendarTitle = if (raw.contains("民")) raw.replace(" (", "\n(") else raw
        } else if (monthTitles.isNotEmpty()) {
            val raw = monthTitles[0].title
            calendarTitle = if (raw.contains("民")) raw.replace(" (", "\n(") else raw
        }
    }

    AppLogger.log("getMonthlyArrangedCalCell thirdPartyCalendarRepository.getNcCalendarEventsMapFlow() ncCalendarEventsMap size: ${ncEventsMap.size}")

    val myYearMonthDateList = ArrayList<CalCell>()
    val returnList = ArrayList<CalCell>()
    val calCells = calMonth?.calCells ?: emptyList()
    for (day in dayKeys) {
        // Day keys are compared as year plus zero-padded month and day, so year Y, month 3, day 7
        // becomes Y0307. A key with no matching cell gets a blank CalCell(true), so the list stays
        // the same length as dayKeys.
        val cell = calCells.find {
            "${it.year}${if (it.month < 10) "0${it.month}" else "${it.month}"}${if (it.day < 10) "0${it.day}" else "${it.day}"}" == day
        } ?: CalCell(true)
        myYearMonthDateList.add(cell)
    }

    var st = settings.calendarFirstDayOfWeek
    if (settings.calendarStyle != 2) {
        // Weekday header cells, starting at the first day of the week
        repeat(7) {
            returnList.add(CalCell(st))
            // The weekday wraps from 7 back to 1, so a first day of 3 gives headers 3, 4, 5, 6, 7,
            // 1, 2.
            st = if (st == 7) 1 else st + 1
        }
        returnList.addAll(myYearMonthDateList)
        if (returnList.isNotEmpty()) {
            // Blank out days that belong to another month
            repeat(returnList.size) {
                if (returnList[it].type != 0 && returnList[it].month != month) {
                    returnList[it] = CalCell(true)
                }
            }
        }
        val arrayListOfEssentialCells = arrangeCells(
            cells = returnList,
            settings = settings,
            eventPriorityMap = localEventsMap,
            eventDurationMap = monthMap,
            ncEventsMap = ncEventsMap
        )
        return DataResult.success(Triple(calendarTitle, arrayListOfEssentialCells, emptyList<Any>()))
    }

    // Weekday header cells, starting at the first day of the week
    for (counter in 0..6) {
        returnList.add(CalCell(st))
        st = if (st == 7) 1 else st + 1
    }
    returnList.addAll(myYearMonthDateList)

    if (returnList.isEmpty()) {
        val arrangedCells = arrangeCells(
            cells = returnList,
            settings = settings,
            eventPriorityMap = localEventsMap,
            eventDurationMap = monthMap,
            ncEventsMap = ncEventsMap
        )
        val weeks = weeksOfMonth(year, month, arrangedCells.size)
        return DataResult.success(Triple(calendarTitle, arrangedCells, weeks))
    }

    return try {
        // An IndexOutOfBoundsException from rearranging, arranging or computing weeks is returned
        // as an error result instead of being thrown.
        val newReturnList = rearrangeCells(month, returnList, dayKeys)
        val newReturnListArranged = arrangeCells(
            cells = newReturnList,
            settings = settings,
            eventPriorityMap = localEventsMap,
            eventDurationMap = monthMap,
            ncEventsMap = ncEventsMap
        )
        val weeks = weeksOfMonth(year, month, newReturnListArranged.size)
        DataResult.success(Triple(calendarTitle, newReturnListArranged, weeks))
    } catch (e: IndexOutOfBoundsException) {
        DataResult.error(e)
    }
}
