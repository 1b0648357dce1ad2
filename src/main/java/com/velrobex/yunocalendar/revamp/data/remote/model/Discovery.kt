package com.velrobex.yunocalendar.revamp.data.remote.model

/**
 * A discovery's details as the server sends them: date is a text, the date range is
 * eventStartDate to eventEndDate (epoch milliseconds, null when it has none), description is HTML.
 */
class Discovery(
    val id: Int = 0,
    val title: String = "",
    val category: Category = Category(),
    val date: String = "",
    val eventStartDate: Long? = null,
    val eventEndDate: Long? = null,
    val price: String = "",
    val address: String = "",
    val images: List<DiscoverImage> = emptyList(),
    val description: String = "",
    val openingHours: String = "",
    val duration: String = "",
    val schedule: String = "",
    val ticketInfo: String = "",
    val remarks: String = "",
    val latitude: Double? = null,
    val longitude: Double? = null,
    val webUrl: String? = null,
)
