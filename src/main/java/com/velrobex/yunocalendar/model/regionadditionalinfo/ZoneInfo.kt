package com.velrobex.yunocalendar.model.regionadditionalinfo

/** A zone of a region part: its name, time zone id and picture. */
data class ZoneInfo(
    val name: String = "",
    val timeZone: String = "",
    val imageUrl: String = "",
)
