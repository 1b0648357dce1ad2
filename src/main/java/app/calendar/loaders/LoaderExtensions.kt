package app.calendar.loaders

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import inventory.InventoryHelper
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

// Members the main screen's extension functions (AccountSettingsFlow, CalendarMonthLabels,
// DeleteUserPurchases) call on the view model and the data manager.

/** The account settings the view model keeps (Main2ViewModel's; the base has none of its own). */
var ReminderViewModel.accountSettings: AccountSettings?
    get() = (this as? Main2ViewModel)?.accountSettings
    set(value) {
        (this as? Main2ViewModel)?.accountSettings = value
    }

/** The month grid of [month] (1-based) of this year. */
fun CalendarRepository.getMonthFlow(month: Int): Flow<Any?> =
    getMonthlyArrangedCalCellWithWeekNumberLabel(Calendar.getInstance().get(Calendar.YEAR), month)

fun CalendarRepository.getLocale(): Locale = locale

/** Waits until the account settings have been read once. */
suspend fun CalendarRepository.ensureSettingsLoaded() {
    getAccountSettingsFlow().first()
}

/** The server's API client. */
val CalendarApi.remoteDataSource get() = (this as CalendarRepository).remoteDataSource

/** Reads the purchases again: premium follows whether the remove-ads product is owned. */
suspend fun CalendarApi.refreshPurchases() {
    setPremium(InventoryHelper.getInstance().isPurchased(context.getString(R.string.remove_ads_sku)))
}
