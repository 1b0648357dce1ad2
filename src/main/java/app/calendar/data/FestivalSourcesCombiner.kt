package app.calendar.data

import com.velrobex.calendardatamodel.model.FestDay

/**
 * Merges the festival sources of the main screen: this year's and next year's calendar data, the
 * holidays kept on the device for the region, the settings and the store's change count (these
 * last two only make the list be built again). The result is in date order, without repeats.
 */
class FestivalSourcesCombiner : suspend (List<*>, List<*>, List<*>, Any?, Any?) -> List<FestDay> {
    override suspend fun invoke(
        thisYear: List<*>,
        nextYear: List<*>,
        regionHolidays: List<*>,
        settings: Any?,
        changes: Any?
    ): List<FestDay> =
        (thisYear + nextYear + regionHolidays).filterIsInstance<FestDay>()
            .distinctBy { Triple(it.year * 10000 + it.month * 100 + it.day, it.key, it.festLabels) }
            .sortedWith(compareBy({ it.year }, { it.month }, { it.day }))
}
