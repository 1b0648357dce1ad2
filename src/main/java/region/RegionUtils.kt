package region

import com.velrobex.yunocalendar.model.Region
import storage.CalendarDatabase

/** The region whose calendar data the app shows when none is chosen. */
object RegionUtils {
    @JvmStatic
    fun getCurrentRegion(): Region = Region(CalendarDatabase.DEFAULT_REGION, CalendarDatabase.DEFAULT_REGION)
}
