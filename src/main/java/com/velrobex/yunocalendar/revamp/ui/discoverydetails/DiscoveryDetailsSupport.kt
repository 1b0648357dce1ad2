/*
 * Holds the details screen's interface, a server check for whether a discovery still exists, and
 * show, which copies a Discovery into the details view model's observable fields and then reveals
 * the content.
 */
package com.velrobex.yunocalendar.revamp.ui.discoverydetails

import androidx.core.text.HtmlCompat
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import category.CategoryNames
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import java.text.DateFormat
import java.util.Calendar

/** The discovery details screen as its view model sees it. */
interface DiscoveryDetailsView {
    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun openWebsite(url: String?)
}

/** Whether the server still has the discovery [discoveryId]. */
suspend fun CalendarApi.isDiscoveryAvailable(discoveryId: Int): Boolean = try {
    (this as CalendarRepository).mApiHelper.getDiscovery(discoveryId, getLanguageCode())
    // The fetched discovery is discarded; getting here without an exception is what counts as
    // available.
    true
} catch (e: Exception) {
    // Any exception, whether a failed request or anything else, reads as unavailable.
    false
}

/** Fills the details from the [discovery] the view supplies, its category named in [languageCode]. */
fun DiscoveryDetailsViewModel.show(discovery: Discovery, languageCode: String) {
    this.discovery = discovery
    // Null epoch millis give a null Calendar rather than the current time.
    fun calendar(millis: Long?) = millis?.let { Calendar.getInstance().apply { timeInMillis = it } }
    val (start, end) = calendar(discovery.eventStartDate) to calendar(discovery.eventEndDate)
    val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
    title.set(discovery.title)
    category.set(CategoryNames.getLocalizedName(discovery.category, languageCode))
    date.set(discovery.date)
    // Holds both Calendars plus text joining only those present with an en dash. With only a start
    // it is that single date; with neither it is an empty string.
    dateRange.set(Triple(start, end, listOfNotNull(start, end).joinToString(" – ") { format.format(it.time) }))
    price.set(discovery.price)
    address.set(discovery.address)
    images.value = discovery.images
    selectedImage.set(discovery.images.firstOrNull())
    // The description is parsed as HTML into styled text.
    description.set(HtmlCompat.fromHtml(discovery.description, HtmlCompat.FROM_HTML_MODE_LEGACY))
    openingHours.set(discovery.openingHours)
    duration.set(discovery.duration)
    schedule.set(discovery.schedule)
    ticketInfo.set(discovery.ticketInfo)
    remarks.set(discovery.remarks)
    location.set(discovery.latitude to discovery.longitude)
    // A missing web address is stored as an empty string.
    websiteUrl.set(discovery.webUrl.orEmpty())
    // The content is shown only after every field has been set.
    showContent(visible = true)
}
