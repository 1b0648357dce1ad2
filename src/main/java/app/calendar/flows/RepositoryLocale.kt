package app.calendar.flows

import app.calendar.data.CalendarRepository
import java.util.Locale

/** The data manager's locale under the call form the collectors use. */
internal fun CalendarRepository.getLocale(): Locale = locale
