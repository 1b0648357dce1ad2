package com.velrobex.yunocalendar.model.regionadditionalinfo

/** A part of a region and its zones. */
data class RegionInfo(
    val name: String = "",
    val zones: ArrayList<ZoneInfo> = ArrayList(),
)
