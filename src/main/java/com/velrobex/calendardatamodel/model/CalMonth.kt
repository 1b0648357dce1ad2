package com.velrobex.calendardatamodel.model

/** The cells of one month ([month] 1-based) and its title in each language. */
data class CalMonth(
    val year: Int = 0,
    val month: Int = 0,
    val calCells: List<CalCell> = emptyList(),
    val monthTitles: List<MonthTitle>? = null,
)

/** A month title in one language; [localeName] is a language code such as "en" or "ja". */
data class MonthTitle(val localeName: String = "", val title: String = "")
