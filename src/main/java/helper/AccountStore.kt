package helper

import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import storage.CalendarDatabase

/** The solar terms of the calendar data (the region shown). */
class AccountStore(private val calendarDatabase: CalendarDatabase) {

    /** The 24 solar terms of a year, in date order (none when the data has no terms for it). */
    fun getSolarTerms(year: Int): List<SolarTerm> = calendarDatabase.getSolarTerms(year)
}
