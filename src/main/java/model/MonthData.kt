package model

import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * What a month page is built from: its year and month ([month] 1-based), the settings, the
 * calendar data of the month, the events by day (yyyyMMdd) and the day labels of the grid.
 */
data class MonthData @JvmOverloads constructor(
    val year: Int,
    val month: Int,
    val settings: AccountSettings,
    val calMonth: CalMonth?,
    val events: Map<*, *> = emptyMap<Any, Any>(),
    val labels: List<*> = emptyList<Any>(),
) {
    constructor(events: Map<*, *>, calMonth: CalMonth?, settings: AccountSettings, labels: List<*>) :
        this(calMonth?.year ?: 0, calMonth?.month ?: 0, settings, calMonth, events, labels)
}
