package com.velrobex.yunocalendar.revamp.ui.discoverylist.discoverylistitemfragment

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository

/** A discovery category's page as its view model sees it. */
interface DiscoveryListItemView {
    fun showCategoryFilters(filters: ArrayList<String>)

    fun showSortOptions(options: ArrayList<String>)
}

/** While set, the pages keep the list they show instead of loading again. */
object DiscoveryListItemFlags {
    @JvmField
    var skipReload = false
}

/** The featured discoveries, the categories and the active discoveries (cached unless newer). */
suspend fun CalendarApi.fetchDiscoveries() = (this as CalendarRepository).getDiscoveryData(false)

/** The language the labels are picked in. */
val CalendarApi.selectedAppLanguageCode: String
    get() = getLanguageCode()
