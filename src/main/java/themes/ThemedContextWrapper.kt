package themes

import android.content.Context
import android.content.ContextWrapper
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

/** The screen's context as the date picker's first listener (the screen sets its own listener after). */
class ThemedContextWrapper(context: Context) : ContextWrapper(context), DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
    }
}
