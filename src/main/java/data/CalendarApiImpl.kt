package data

/** The data manager under the name these callers use. */
typealias CalendarApiImpl = app.calendar.data.CalendarRepository
