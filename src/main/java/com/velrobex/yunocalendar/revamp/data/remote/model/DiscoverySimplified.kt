package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * A discovery as listed; displayStartDate and endDate are epoch milliseconds.
 */
class DiscoverySimplified(
    val id: Int = 0,
    val title: String = "",
    val subtitle: String = "",
    val category: Category = Category(),
    val cityName: String? = null,
    val tagList: List<String>? = null,
    val displayStartDate: Long = 0L,
    val endDate: Long = 0L,
    val position: Int = 0,
)
