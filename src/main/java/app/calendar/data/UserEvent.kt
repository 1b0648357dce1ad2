package app.calendar.data

import com.velrobex.yunocalendar.model.Region

/** One entry of a month's merged event list (observeEvents(year, month)); dateKey is yyyyMMdd. */
data class UserEvent(
    val dateKey: String = "",
    val title: String = "",
    val region: Region? = null,
) {
    /** The month (1-based) of the entry. */
    val month: Int
        get() = dateKey.takeIf { it.length >= 6 }?.substring(4, 6)?.toIntOrNull() ?: 0
}
