package calendar.ui

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import android.content.Context
import com.velrobex.yunocalendar.App
import java.util.Calendar

/**
 * Lazy initialiser of the interactive screen's year range (kind 0): { first year, last year } of
 * the region's calendar data, widened to include the current year.
 */
class MinMaxYearInitializer(
    private val dataManager: CalendarApi,
    private val kind: Int,
) : () -> IntArray {
    override fun invoke(): IntArray {
        val repository = dataManager as CalendarRepository
        val years = repository.mGzJsonHelper.getAllFestDays(repository.getRegionId()).map { it.year }
        val current = Calendar.getInstance().get(Calendar.YEAR)
        return intArrayOf(minOf(years.minOrNull() ?: current, current), maxOf(years.maxOrNull() ?: current, current))
    }

    companion object {
        /** The range of the region's data in use, for the callers that hold only a Context. */
        @JvmStatic
        fun getYearRange(context: Context): IntArray =
            MinMaxYearInitializer((context.applicationContext as App).graph.dataManagerProvider.get(), 0).invoke()

        @JvmStatic
        fun getSupportedYearRange(context: Context): IntArray = getYearRange(context)
    }
}

/** The name the notes view model (app/tracking) gives this initialiser. */
typealias CalendarUiSource = MinMaxYearInitializer
