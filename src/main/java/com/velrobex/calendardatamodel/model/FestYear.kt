package com.velrobex.calendardatamodel.model

/** The festivals and holidays of one year. */
data class FestYear(val year: Int = 0, val festDays: List<FestDay> = emptyList())
