package calendar.ui

import com.velrobex.yunocalendar.model.MainScreenActionItem

/** The pager's page indexing (PagerIndexingCompanion) under the names the flow collectors call. */
object InteractivePagerHelpers {
    /** The page of the item of year, 1-based month and type, and that item (null: none). */
    @JvmStatic
    fun countItemsBetween(year: Int, month: Int, type: Int?, map: Map<*, *>, minMaxYear: IntArray): Pair<Int, MainScreenActionItem?> {
        val found = PagerIndexingCompanion.findPage(year, month, type, map, minMaxYear)
        return Pair((found.first as Number).toInt(), found.second as MainScreenActionItem?)
    }

    /** The item on page index (null: past the last page). */
    @JvmStatic
    fun findItem(index: Int, map: Map<*, *>, minMaxYear: IntArray): MainScreenActionItem? =
        PagerIndexingCompanion.getItemAtPage(index, map, minMaxYear)
}
