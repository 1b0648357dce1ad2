package settings

import android.content.Context
import co.a_2
import com.velrobex.yunocalendar.App

/** What the calendar settings view model asks of its screen. */
interface CalendarSettingsNavigator {
    fun showOwnerPicker()
    fun showPermissionRationale()
}

/** What the home settings view model asks of its screen (nothing yet). */
interface HomeSettingsNavigator

/**
 * The calendar settings screen's state: loading, or whether the app may read the device's
 * calendars with the summary of the owner account whose events show.
 */
sealed class CalendarSettingsUiState {
    object Loading : CalendarSettingsUiState()

    class Success(@JvmField val preferenceSummaryState: Pair<Boolean, String>) : CalendarSettingsUiState()
}

/** Keeps the owner account picked in the calendar settings; the personal events then come from its calendars only. */
object OwnerAccountDialogListener : a_2.b_2 {
    override fun a(context: Context, ownerAccount: String) {
        (context.applicationContext as App).graph.dataManagerProvider.get().setCalendarOwnerAccount(ownerAccount)
    }
}
