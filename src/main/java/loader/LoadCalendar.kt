package loader

import android.content.Context
import com.velrobex.calendardatamodel.model.CalMonth
import java.util.Calendar
import storage.CalendarDatabase

/** The calendar data of the date's month (region of the data in use, English titles). */
fun loadCalendar(context: Context, calendar: Calendar): CalMonth =
    CalendarDatabase(context).getCalMonth(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1)
