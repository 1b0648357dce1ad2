package monthyearpicker

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.velrobex.japancalendar.R

/** The parts of the month and year picker dialog, which the interactive screen sets up and shows. */
class PickerBuilder(val context: Context) {
    var currentMonth = 0
    val view: View = LayoutInflater.from(context).inflate(R.layout.dialog_month_year_picker, null)
    lateinit var builder: AlertDialog.Builder
    lateinit var monthPicker: NumberPicker
    lateinit var yearPicker: NumberPicker
    lateinit var dialog: AlertDialog
    var built = false

    fun show() {
        if (built) dialog.show()
    }
}
