package app.calendar.data

import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * What the month grid of a month ([month] 1-based) is built from (MonthDataCoroutine): the grid's
 * days (yyyyMMdd), their week labels and the month's events (month events, kept day events,
 * device-calendar events, notes).
 */
data class MonthCellsResult(
    val year: Int,
    val month: Int,
    val settings: AccountSettings,
    val days: List<String>,
    val weeks: List<String>,
    val data: List<Any?>,
)

/**
 * The month ([month] 1-based) with the marks of its days (yyyyMMdd → holidays, notes, birthdays,
 * reminders) and the grid's day labels (MonthNotesCombiner).
 */
data class MonthCellsInput(
    val year: Int,
    val month: Int,
    val account: AccountSettings,
    val calMonth: CalMonth,
    val notes: Map<String, List<Any>>,
    val labels: List<String>,
)

/** [CalendarMonthData] under the parameter names its Kotlin builders (MonthCellsCoroutine2) pass. */
fun CalendarMonthData(
    year: Int,
    month: Int,
    calCells: List<CalendarCellItem>,
    weekNumbers: List<String>,
    dayEvents: Map<String, *>,
    accountSettings: AccountSettings,
): CalendarMonthData = CalendarMonthData(year, month, calCells as List<*>, weekNumbers as List<*>, dayEvents as Map<*, *>, accountSettings)
