package yearrange

/** The interactive screen's year range under the name it calls. */
typealias YearRange = calendar.ui.MinMaxYearInitializer
