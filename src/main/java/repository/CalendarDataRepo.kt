package repository

/** The calendar data repository under the name the worker uses. */
typealias CalendarDataRepo = calendar.CalendarDataRepository

/** Keeps the year's holidays and festivals of the saved region in the local database. */
suspend fun saveCalendarDataToDb(calendarDataRepo: CalendarDataRepo, year: Int) =
    calendarDataRepo.dataManager.syncEventsForYear(year)
