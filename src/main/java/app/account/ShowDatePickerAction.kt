/*
 * Reads the account settings for the calendar's first day of week and opens a date picker on the
 * AccountActivity. The preselected date is the birthday value read from the activity's prefs.
 */
package app.account

import android.support.v4.media.a_2
import app.calendar.data.CalendarApi
import app.date.toLocalDate
import app.date.today
import app.dialog.showDatePicker
import app.listener.DatePickerListener
import app.picker.DatePickerFragment
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import kotlinx.datetime.LocalDate

class ShowDatePickerAction(private val presenter: AccountPresenter) {
    suspend fun invoke() {
        // The settings are fetched before the view check, so they are read even when the view is
        // null.
        val accountSettingsTemp = (presenter.repository as CalendarApi).getAccountSettings()

        presenter.view?.let { view ->
            val firstDayOfWeek = accountSettingsTemp.calendarFirstDayOfWeek
            val activity = view as AccountActivity
            val birthday = a_2.A(activity.prefs)
            // A null result or null time falls back to 1 January 1980, and the picker range runs
            // from 1 January 1900 through today.
            val selectedDate = birthday?.time?.toLocalDate() ?: LocalDate(1980,1,1)
            val maxDate = LocalDate.today()
            val minDate = LocalDate(1900,1,1)
            showDatePicker(activity.supportFragmentManager, DatePickerFragment.newInstance(), firstDayOfWeek, selectedDate, minDate, maxDate, DatePickerListener(activity, 6))
        }
    }
}
