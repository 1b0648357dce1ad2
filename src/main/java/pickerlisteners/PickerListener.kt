package pickerlisteners

import android.content.DialogInterface
import com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity
import monthyearpicker.PickerBuilder

/**
 * The picker's select button: a month of the year shown switches to its page; another year opens
 * the screen again on that month.
 */
class PickerListener(
    private val builder: PickerBuilder,
    private val activity: InteractiveScreensActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val month = builder.monthPicker.value
        val year = builder.yearPicker.value
        if (year == activity.year) {
            val index = activity.mainScreenActionItems.orEmpty().indexOfFirst { it.type == 1 && it.month == month }
            if (index >= 0) activity.tabLayout?.getTabAt(index)?.select()
        } else {
            InteractiveScreensActivity.start(activity, year, month + 1, -1, activity.goBackToMain, activity.fromNotesScreen)
        }
    }
}
