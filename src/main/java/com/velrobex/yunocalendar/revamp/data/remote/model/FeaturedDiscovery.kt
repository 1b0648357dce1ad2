package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * A featured section; displayStartDate and displayEndDate are epoch milliseconds.
 */
data class FeaturedDiscovery(
    val displayStartDate: Long = 0L,
    val displayEndDate: Long = 0L,
    val content: List<DiscoverySimplified> = emptyList(),
)
