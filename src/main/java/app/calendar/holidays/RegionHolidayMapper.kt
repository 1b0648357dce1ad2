package app.calendar.holidays

import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.yunocalendar.model.Region

/** Keeps the holidays of [region] (and those kept without a region). */
class RegionHolidayMapper(private val region: Region) : suspend (List<FestDay>) -> List<FestDay> {
    override suspend fun invoke(holidays: List<FestDay>): List<FestDay> =
        holidays.filter { it.region.isNullOrEmpty() || it.region.equals(region.id, ignoreCase = true) }
}
