/*
 * Filters fest days down to one region by comparing each day's region string with the region's
 * key.
 */
package app.calendar.repository

import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.yunocalendar.model.Region
import kotlin.coroutines.Continuation

/** Keeps the fest days of [region] (its data key). */
class RegionFestDaysTransform(private val region: Region, continuation: Continuation<*>?) : suspend (List<FestDay>) -> List<FestDay> {
    /**
     * Letter case is ignored, so keys that differ only in case match.
     */
    override suspend fun invoke(days: List<FestDay>): List<FestDay> =
        days.filter { it.region.equals(region.regionKey, ignoreCase = true) }
}
