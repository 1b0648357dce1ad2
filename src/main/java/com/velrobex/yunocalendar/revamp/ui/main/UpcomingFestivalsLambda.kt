/*
 * Builds festival items from the data manager, paired with the enabled flag passed in.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.data.model.getFestDayItem
import datamanager.AppDataManager
import timber.log.Timber

class UpcomingFestivalsLambda(
    private val dataManager: AppDataManager
) {
    suspend operator fun invoke(enabled: Boolean?): Pair<Boolean?, List<Any?>> {
        Timber.d("abcde dataManager.getAccountSettingsFlow().showFestivalsView: $enabled")
        // Any value but true, null included, returns an empty list without reading from the data
        // manager.
        if (enabled != true) {
            val emptyList = ArrayList<Any?>()
            return Pair(first = enabled, second = emptyList)
        }
        // Type, locale and holidays are read once and shared by every item's conversion.
        val type = dataManager.getType()
        val locale = dataManager.getLocale()
        val holidays = dataManager.getHolidays()
        val festivalDays = dataManager.getFestDays()
        return Pair(
            first = enabled,
            second = festivalDays.map { it.getFestDayItem(dataManager.getFestDayOptions(), type, locale, holidays) }
        )
    }
}
