package app.calendar.header

import app.calendar.data.DataResult
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/** The header of a month page: the month's state, the settings it is shown with and the app's language. */
data class MonthHeader(
    val state: DataResult<*>?,
    val accountSettings: AccountSettings,
    val languageCode: String,
)
