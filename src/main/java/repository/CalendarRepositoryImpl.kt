package repository

/** The data manager under the name these callers use. */
typealias CalendarRepositoryImpl = app.calendar.data.CalendarRepository
