package calendar

import app.calendar.data.CalendarApi

/**
 * The calendar data (holidays and festivals of the regions) that SaveCalendarDataToDbWorker keeps
 * in the local database a year at a time; it reads and writes through the data manager.
 */
class CalendarDataRepository(val dataManager: CalendarApi)
