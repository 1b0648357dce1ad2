package app.calendar.ui.model

/** The tabs of the month grid screen. */
enum class CalendarTab { CALENDAR }
