package data

/** The data manager interface under the name these callers use. */
typealias DataManager = app.calendar.data.CalendarApi
