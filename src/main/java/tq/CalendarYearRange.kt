package tq

/** The month page's year range under the name it calls. */
typealias CalendarYearRange = calendar.ui.MinMaxYearInitializer
