package datepicker

import androidx.fragment.app.FragmentManager
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar
import kotlinx.datetime.LocalDate

/**
 * Shows the date picker on [fragmentManager], starting at [initialDate] with weeks starting on
 * [firstDayOfWeek] (Calendar.SUNDAY …), limited to [minDate]..[maxDate] when given;
 * [onDateSelected] gets the picked date.
 */
fun showDatePickerDialog(
    fragmentManager: FragmentManager,
    initialDate: LocalDate,
    firstDayOfWeek: Int,
    minDate: LocalDate? = null,
    maxDate: LocalDate? = null,
    onDateSelected: (LocalDate) -> Unit
) {
    val dialog = DatePickerDialog.newInstance(
        { _, year, monthOfYear, dayOfMonth -> onDateSelected(LocalDate(year, monthOfYear + 1, dayOfMonth)) },
        initialDate.year,
        initialDate.monthNumber - 1,
        initialDate.dayOfMonth
    )
    if (firstDayOfWeek in Calendar.SUNDAY..Calendar.SATURDAY) dialog.setFirstDayOfWeek(firstDayOfWeek)
    minDate?.let { dialog.setMinDate(it.toCalendar()) }
    maxDate?.let { dialog.setMaxDate(it.toCalendar()) }
    dialog.show(fragmentManager, "DatePickerDialog")
}

private fun LocalDate.toCalendar(): Calendar =
    Calendar.getInstance().apply { clear(); set(year, monthNumber - 1, dayOfMonth) }
