package com.velrobex.calendardatamodel.model

/**
 * A holiday, festival, observance or solar term on one day ([month] 1-based). [title] holds the
 * name in each language; [region] is the region key (such as "JP") the day belongs to.
 */
data class FestDay(
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val title: List<Label>? = null,
    val cellColorIndicator: String? = null,
    val isPublicHoliday: Boolean = false,
    val showMoonPhaseIcon: Boolean = false,
    val region: String? = null,
    val culture: String? = null,
    val key: String? = null,
) {
    /** The names of the day in each language. */
    val festLabels: List<Label>?
        get() = title
}
