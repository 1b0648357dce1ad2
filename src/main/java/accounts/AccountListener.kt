package accounts

import com.velrobex.calendar2u.data.model.NcCalendarAccount

/** Hears what the user does with a device calendar account of the account list. */
interface AccountListener {
    fun onAccountDeleted(ncCalendarAccount: NcCalendarAccount, position: Int)

    fun onAccountSelected(ncCalendarAccount: NcCalendarAccount, position: Int)

    fun onAccountUpdated(ncCalendarAccount: NcCalendarAccount, position: Int, checked: Boolean)
}
