/*
 * Emits an empty list first, then one Triple per displayed month holding its name, the month value
 * and its locale-specific dates, so collectors see an empty state before the full list arrives.
 */
package app.calendar.loaders

import app.calendar.data.CalendarRepository
import app.calendar.locale.CalendarLocaleUtils
import app.calendar.util.CalendarUtils
import kotlinx.coroutines.flow.FlowCollector

private suspend fun CalendarRepository.emitMonthLabels(
  collector: FlowCollector<Any?>
) {
  collector.emit(emptyList<Any?>())
  collector.emit(
    value = CalendarUtils.getDisplayedMonths(context)
      .mapIndexed { _, month ->
        val dates = CalendarLocaleUtils.getMonthDates(
          context = context,
          locale = getLocale(),
          month = month
        )
        ensureSettingsLoaded()
        Triple(CalendarUtils.getMonthName(month, context), month, dates)
      }
  )
}
