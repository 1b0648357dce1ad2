package lo

/** What the month page's view model (CalendarMonthViewModel) may ask of its page; it asks nothing yet. */
interface Navigator
