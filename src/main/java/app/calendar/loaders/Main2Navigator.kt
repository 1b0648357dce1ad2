package app.calendar.loaders

import alerts.AlertType

/** What the main view model asks of its screen (Main2Activity). */
interface Main2Navigator : ActivityHolder {
    fun onAnnouncementClick()
    fun onAlertClick(type: AlertType)
    fun onAlertDismiss(type: AlertType)
    fun openUrl(url: String)
    fun hideLoading()
    fun onOrderIdUpdated()
    fun trackEvent(category: String, action: String)
    fun openDay(year: Int, month: Int, day: Int)
}
