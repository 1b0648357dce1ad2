package hn

/** The data manager under the name these callers use. */
typealias AppDataManager = app.calendar.data.CalendarRepository
