package app.calendar.dates

/** The calendar helpers under the name these callers use. */
typealias CalendarDateUtils = util.CalendarUtils
