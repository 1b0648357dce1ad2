package app.listener

import android.app.Activity
import app.account.launchBirthdayUpdate
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import kotlinx.datetime.LocalDate

/** The date a picker sets goes to the screen's job; kind 6: the account screen's birthday. */
class DatePickerListener(private val activity: Activity, private val kind: Int) {
    fun onDateSet(date: LocalDate) {
        if (kind == 6) {
            val screen = activity as AccountActivity
            screen.showLoading()
            screen.getAccountViewModel().launchBirthdayUpdate(date)
        }
    }
}
