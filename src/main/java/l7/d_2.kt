// The month grid's name of a cell's view type (for analytics), under the minified name the code calls.
package l7

import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalCell

object d_2 {
    @JvmStatic
    fun Q(item: CalendarCellItem): String = when (item.calCell.type) {
        CalCell.VIEW_TYPE_WEEKDAY_LABEL -> "VIEW_TYPE_WEEKDAY_LABEL"
        CalCell.VIEW_TYPE_DAY -> "VIEW_TYPE_DAY"
        CalCell.VIEW_TYPE_SATURDAY -> "VIEW_TYPE_SATURDAY"
        CalCell.VIEW_TYPE_SUNDAY -> "VIEW_TYPE_SUNDAY"
        CalCell.VIEW_TYPE_HOLIDAY -> "VIEW_TYPE_HOLIDAY"
        CalCell.VIEW_TYPE_FESTIVAL -> "VIEW_TYPE_FESTIVAL"
        else -> "VIEW_TYPE_EMPTY"
    }
}
