package com.velrobex.calendardatamodel.model.longweekend

/** The long weekends of a year with their names in one language ([localeName] such as "en"). */
data class LongWeekendLocalisedYear(
    val localeName: String = "",
    val data: List<LongWeekendDay> = emptyList(),
)
