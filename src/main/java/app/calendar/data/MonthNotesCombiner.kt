package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest

/**
 * The merged date map is built while the returned flow is collected. On duplicate date keys, later maps win,
 * so reminders override birthdays, notes and holidays.
 */
suspend fun CalendarRepository.combineMonthNotes(
    year: Int,
    month: Int,
    account: AccountSettings,
    firstSource: Flow<Any?>,
    secondSource: Flow<Any?>
): Flow<MonthCellsInput> {
    val firstDayOfWeek = account.calendarFirstDayOfWeek
    val isVintage = account.calendarStyle == 2
    // Labels receive month minus one, while the month flow receives month as given.
    val labels = buildDateLabels(year, month - 1, firstDayOfWeek, isVintage)
    val monthFlow = monthSource.monthFlow(labels, year, month)

    // Four mark sources merged into one date-keyed map
    val dateNotes = combine(
        combine(firstSource, secondSource) { a, b -> a to b }.mapLatest { (a, b) -> holidayMarks(a, b) },
        combine(firstSource, secondSource) { a, b -> a to b }.mapLatest { (a, b) -> noteMarks(a, b) },
        combine(firstSource, secondSource) { a, b -> a to b }.mapLatest { (a, b) -> birthdayMarks(a, b) },
        combine(firstSource, secondSource) { a, b -> a to b }.mapLatest { (a, b) -> reminderMarks(a, b) }
    ) { holidays, notes, birthdays, reminders ->
        holidays + notes + birthdays + reminders
    }

    // Nothing is emitted until both flows have emitted once. After that, a change in either one
    // rebuilds the input.
    return combine(monthFlow, dateNotes) { calMonth, notes ->
        MonthCellsInput(year, month, account, calMonth, notes, labels)
    }
}
