package items

/** An item the device calendar's events list shows (CalendarEventsViewModel.displayItems). */
interface DisplayItem
