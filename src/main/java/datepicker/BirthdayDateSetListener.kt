/*
 * Saves a date picked on the settings screen as the birthday, through the activity's view model.
 */
package datepicker

import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/** Stores the birthday picked on the settings screen. */
class BirthdayDateSetListener(private val activity: SettingsActivity) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val date = Calendar.getInstance()
        // Clearing first drops the current time, so the date is at midnight.
        date.clear()
        date.set(year, monthOfYear, dayOfMonth)
        activity.viewModel.saveBirthday(date)
    }
}
