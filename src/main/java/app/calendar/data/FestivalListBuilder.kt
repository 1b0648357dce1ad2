/*
 * Filters the festival days to those from today on and keeps the first eight in input order. It
 * pairs each one with a Calendar and its label in the chosen language.
 */
package app.calendar.data

import app.calendar.loaders.UpcomingFestival
import com.velrobex.calendardatamodel.model.FestDay
import java.util.Calendar
import java.util.Locale
import storage.CalendarDatabase

/**
 * Turns the festival days into the main screen's upcoming festivals: the days from today on, named
 * in [languageCode], at most [MAX_ITEMS].
 */
class FestivalListBuilder(
    private val repository: CalendarRepository,
    private val languageCode: String,
    private val locale: Locale
) : suspend (List<FestDay>) -> List<UpcomingFestival> {

    override suspend fun invoke(festDays: List<FestDay>): List<UpcomingFestival> {
        val today = Calendar.getInstance()
        // The key is year*10000 + month*100 + day, with MONTH shifted to 1-based. Month 3, day 5
        // adds 305, so comparing the integers compares the dates.
        val todayKey = today.get(Calendar.YEAR) * 10000 + (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH)
        // take runs after filter, so the input order decides which eight are kept.
        return festDays
            .filter { it.year * 10000 + it.month * 100 + it.day >= todayKey }
            .take(MAX_ITEMS)
            .map { day ->
                val date = Calendar.getInstance(locale).apply { clear(); set(day.year, day.month - 1, day.day) }
                // Calendar months are 0-based, hence month - 1, and clear() zeroes the time
                // fields. A missing label becomes "".
                UpcomingFestival(day, date, CalendarDatabase.labelFor(day, languageCode).orEmpty())
            }
    }

    companion object {
        const val MAX_ITEMS = 8
    }
}
