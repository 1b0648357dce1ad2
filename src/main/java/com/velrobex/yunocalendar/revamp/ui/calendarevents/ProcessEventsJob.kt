package com.velrobex.yunocalendar.revamp.ui.calendarevents

import adapter.NcCalendarView
import com.velrobex.japancalendar.R
import dates.DateUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Lays the device calendar's events out as the list's day rows (DispatchLambda case 23 launches it
 * when there are events): one separator per day, in date order, titled as [CalendarEventsViewModel.findScrollPosition]
 * looks them up ("Today", "Tomorrow", else the date in the view model's pattern).
 */
class ProcessEventsJob(private val viewModel: CalendarEventsViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val keyFormat = SimpleDateFormat("yyyyMMdd", Locale.US)
        val now = Date()
        val rows = viewModel.events.value.keys.sorted().map { key ->
            val date = keyFormat.parse(key)
            NcCalendarView.Separator(
                when {
                    DateUtils.isDaysAfter(now, date, 1) -> viewModel.getString(R.string.tomorrow)
                    DateUtils.isDaysAfter(now, date, 0) -> viewModel.getString(R.string.today)
                    else -> DateUtils.format(date, viewModel.dateFormatPattern)
                }
            )
        }
        viewModel.calendarViewItems.clear()
        viewModel.calendarViewItems.addAll(rows)
    }
}
