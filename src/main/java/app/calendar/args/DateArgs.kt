package app.calendar.args

/** The date a screen is opened at ("yyyyMMdd"; null: today). */
data class DateArgs(val today: String?)
