package app.calendar.regions

import com.velrobex.yunocalendar.model.Region
import region.RegionUtils

/** The region whose calendar data is shown. */
fun currentRegion(): Region = RegionUtils.getCurrentRegion()
