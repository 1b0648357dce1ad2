package com.velrobex.yunocalendar.model

/**
 * One page of the main screen's pager: [type] 0 to 4 says which kind of page, [month] is 0-based
 * (as Calendar.MONTH) and [displayText] the tab title.
 */
data class MainScreenActionItem(
    val type: Int = 0,
    val year: Int = 0,
    val month: Int = 0,
    val displayText: String = "",
)
