package data

/** The data manager under the name these callers use. */
typealias CalendarRepository = app.calendar.data.CalendarRepository
