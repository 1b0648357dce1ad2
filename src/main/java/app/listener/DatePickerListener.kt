/*
 * Routes a picked date by kind; any other kind is ignored.
 */
package app.listener

import android.app.Activity
import app.account.launchBirthdayUpdate
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import com.velrobex.yunocalendar.revamp.ui.registration.RegistrationActivity
import com.velrobex.yunocalendar.revamp.ui.registration.initCalendarDate
import java.util.Calendar
import kotlinx.datetime.LocalDate

/** The date a picker sets goes to the screen's job; kind 6: the account screen's birthday, 7: the registration form's. */
class DatePickerListener(private val activity: Activity, private val kind: Int) {
    fun onDateSet(date: LocalDate) {
        if (kind == 6) {
            // The cast requires the activity to be an AccountActivity for kind 6.
            val screen = activity as AccountActivity
            screen.showLoading()
            screen.getAccountViewModel().launchBirthdayUpdate(date)
        } else if (kind == 7) {
            // Calling clear() leaves the time at midnight in the default zone; Calendar months
            // start at 0, so March (3) becomes 2.
            val calendar = Calendar.getInstance().apply { clear(); set(date.year, date.monthNumber - 1, date.dayOfMonth) }
            (activity as RegistrationActivity).viewModel.initCalendarDate(calendar.time, true)
        }
    }
}
