package com.velrobex.calendardatamodel.model.longweekend

/**
 * A long weekend: its first day ([month] 0-based, as Calendar.MONTH), its length in days and its
 * name; [startDate]/[endDate] are yyyyMMdd.
 */
data class LongWeekendDay(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val totalDays: Int = 0,
    val title: String = "",
    val startDate: String = "",
    val endDate: String = "",
)
