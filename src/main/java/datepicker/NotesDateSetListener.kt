package datepicker

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

/** The date picked for a note (with the text of [note] when one is edited) becomes the note's date. */
class NotesDateSetListener(
    private val activity: MainNotesActivity,
    private val note: CalendarNotes2?,
) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePickerDialog?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        val calendar = Calendar.getInstance()
        calendar.set(year, monthOfYear, dayOfMonth)
        activity.viewModel.updateDate(calendar, note?.notes)
    }
}
