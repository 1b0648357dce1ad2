package com.velrobex.yunocalendar.model

/**
 * A region whose holidays and festivals the app can show. [regionKey] is the key of its calendar
 * data (such as "JP"); [id] the same key as the settings store it.
 */
data class Region(
    val id: String = "",
    val regionKey: String = "",
    val name: String = "",
)
