package calendaryears

import android.content.Context
import calendar.ui.MinMaxYearInitializer
import com.velrobex.yunocalendar.App

object CalendarYears {
    /** { first year, last year } of the calendar data (with this year). */
    @JvmStatic
    fun getYearRange(context: Context): IntArray =
        MinMaxYearInitializer((context.applicationContext as App).graph.dataManagerProvider.get(), 0)()
}
