package app.startup

import app.calendar.data.CalendarRepository
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

// What the start-up steps (CalendarPreloader, LocaleApplier, ShouldUpdateCalendarData) read and
// write through the data manager.

/** Keeps this year's festivals and holidays of the region as events (the calendars show them). */
suspend fun CalendarRepository.loadEvents() {
    mRoomDbHelper.loadEvents(Calendar.getInstance(), "", false)
}

/** Reads the region's calendar data (holidays, festivals and observances) into memory. */
suspend fun CalendarRepository.loadHolidays() {
    mGzJsonHelper.getAllFestDays(mGzJsonHelper.region)
}

/** Keeps the app's language tag. */
suspend fun CalendarRepository.saveLocaleTag(languageCode: String) = cacheFlows.saveLocaleTag(languageCode)

/** Uses [locale] for the texts the data manager makes. */
fun CalendarRepository.setAppLocale(locale: Locale) = setLocale(locale)

/** Whether the calendar data's version was checked too long ago. */
suspend fun CalendarRepository.needsRefresh(): Boolean = isSyncStale()

/** The calendar data version kept for a year. */
class CalendarDataVersionRecord(val year: Int, val version: String)

/** The calendar data version in use for [year] (the bundled one until newer data was downloaded). */
fun CalendarRepository.dataVersionFlow(year: Int): Flow<CalendarDataVersionRecord?> = flow {
    val saved = cacheFlows.getSavedVersion()
    emit(CalendarDataVersionRecord(year, saved.ifEmpty { context.getString(com.velrobex.japancalendar.R.string.v_holiday) }))
}
