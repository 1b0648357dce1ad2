package adapter

/** A row of the device calendar's events list (CalendarEventsViewModel): a date separator. */
sealed class NcCalendarView {
    /** The date row above a day's events ("Today", "Tomorrow" or the formatted date). */
    class Separator(val title: String) : NcCalendarView()
}
