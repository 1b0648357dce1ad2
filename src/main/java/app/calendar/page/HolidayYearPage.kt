package app.calendar.page

import com.velrobex.yunocalendar.model.Region

/**
 * One year of the holiday screen: its region and month filters, its fest-day items under their
 * month names, and the row to scroll to.
 */
data class HolidayYearPage(
    val region: Region?,
    val month: Int?,
    val itemsByMonth: LinkedHashMap<String, ArrayList<*>>,
    val scrollIndex: Int?,
)
