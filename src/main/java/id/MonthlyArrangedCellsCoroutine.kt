/*
 * Converts each pair of account settings and month-label result into a UI state. A loading result
 * maps to LoadingState, an error maps to ErrorState, and a success maps to a CalendarLabelState.
 * On success, the day labels and numbered weeks are unpacked from the result's Triple. Today's
 * label is also looked up for the current date at the repository's calendar location.
 */
package id

import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.util.Calendar
import logging.AppLogger
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.data.DataResult

internal class MonthlyArrangedCellsCoroutine(
    private val year: Int,
    private val month: Int,
    private val calendarApi: CalendarApi,
    private val holder: CalendarViewModel,
) : suspend (AccountSettings, DataResult<*>) -> Any {
    override suspend fun invoke(
        settings: AccountSettings,
        labelResult: DataResult<*>,
    ): Any {
        AppLogger.log("getAccountSettingsFlow getMonthlyArrangedCalCellWithWeekNumberLabel year: $year   month: $month")
        return when (labelResult.status) {
            DataResult.Status.LOADING -> LoadingState
            // The result's own exception is kept when present. Otherwise a new exception is
            // created with a localized failure message.
            DataResult.Status.ERROR -> ErrorState(
                labelResult.exception
                    ?: Exception(holder.getString(R.string.placeholder_failed_to_fetch_cells))
            )
            DataResult.Status.SUCCESS -> {
                // A null data value leaves dayLabels and numberedWeeks empty and numberOfDays at
                // 7.
                val monthLabel = labelResult.data as Triple<*, *, *>?
                // Falls back to 7 when the list is missing or empty
                val presetColorSize = (monthLabel?.third as List<*>?)?.size?.takeIf { it != 0 } ?: 7
                val now = Calendar.getInstance()
                val todayYear = now[Calendar.YEAR]
                val todayMonth = now[Calendar.MONTH] + 1
                val position = (calendarApi as CalendarRepository).getCalendarLocation()
                // The label is fetched for today's date rather than the year and month this
                // instance was built with, so it can belong to a different month.
                val todayLabel = (calendarApi as CalendarRepository).labelRepository.getLabel(
                    todayYear,
                    todayMonth,
                    position,
                ).orEmpty()
                // numberOfDays is taken from the numbered-week list, not from dayLabels; for
                // example, six weeks give 6.
                CalendarLabelState(
                    todayLabel = todayLabel,
                    dayLabels = monthLabel?.second as List<*>? ?: emptyList<Any?>(),
                    numberOfDays = presetColorSize,
                    numberedWeeks = monthLabel?.third as List<*>? ?: emptyList<Any?>(),
                    accountSettings = settings,
                    calendarLocationIndex = (calendarApi as CalendarRepository).getCalendarLocation(),
                )
            }
        }
    }
}
