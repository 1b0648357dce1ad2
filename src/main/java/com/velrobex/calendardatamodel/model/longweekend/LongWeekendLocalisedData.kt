package com.velrobex.calendardatamodel.model.longweekend

/** The long weekends of one year of a region, once per language. */
data class LongWeekendLocalisedData(
    val year: Int = 0,
    val longWeekendData: List<LongWeekendLocalisedYear> = emptyList(),
)
