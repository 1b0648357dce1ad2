package com.velrobex.yunocalendar.revamp.ui.discoverydetails

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository

/** The discovery details screen as its view model sees it. */
interface DiscoveryDetailsView {
    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun openWebsite(url: String?)
}

/** Whether the server still has the discovery [discoveryId]. */
suspend fun CalendarApi.isDiscoveryAvailable(discoveryId: Int): Boolean = try {
    (this as CalendarRepository).mApiHelper.getDiscovery(discoveryId, getLanguageCode())
    true
} catch (e: Exception) {
    false
}
