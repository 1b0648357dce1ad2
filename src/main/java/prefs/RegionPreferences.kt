package prefs

import com.velrobex.yunocalendar.model.Region
import region.RegionUtils

/** The region the app's calendar data is for. */
object RegionPreferences {
    @JvmStatic
    fun getRegion(): Region = RegionUtils.getCurrentRegion()
}
