@file:JvmName("FestDayItemKt")

package com.velrobex.yunocalendar.revamp.data.model

import com.velrobex.calendardatamodel.model.FestDay
import java.text.SimpleDateFormat
import storage.CalendarDatabase
import java.util.Calendar
import java.util.Locale

/**
 * A holiday or festival as the lists show it: its name in the app's language, its date as text
 * and as numbers ([month] 1-based), and the day it came from.
 */
data class FestDayItem(
    val title: String? = null,
    val dateText: String = "",
    val year: Int = 0,
    val month: Int = 0,
    val day: Int = 0,
    val isPublicHoliday: Boolean = false,
    val cellColorIndicator: String? = null,
    val region: String? = null,
    val festDay: FestDay? = null,
)

/**
 * The list item of [festDay] in [languageCode]: the label of that language, else the English
 * one, else the first. [settings] and [filters] are what the caller shows the list with.
 */
fun toFestDayItem(
    festDay: FestDay,
    settings: Any?,
    languageCode: String,
    locale: Locale,
    filters: List<*>?,
): FestDayItem {
    val title = CalendarDatabase.labelFor(festDay, languageCode)
    val calendar = Calendar.getInstance()
    calendar.set(festDay.year, festDay.month - 1, festDay.day, 0, 0, 0)
    return FestDayItem(
        title = title,
        dateText = SimpleDateFormat("EEE, d MMM yyyy", locale).format(calendar.time),
        year = festDay.year,
        month = festDay.month,
        day = festDay.day,
        isPublicHoliday = festDay.isPublicHoliday,
        cellColorIndicator = festDay.cellColorIndicator,
        region = festDay.region,
        festDay = festDay,
    )
}

/** The item's day as yyyyMMdd. */
fun getDateKey(item: FestDayItem): String =
    String.format(Locale.US, "%04d%02d%02d", item.year, item.month, item.day)
