package com.velrobex.calendardatamodel.model

/** The twelve months of one year. */
data class CalYear(val year: Int = 0, val calMonths: List<CalMonth> = emptyList())
