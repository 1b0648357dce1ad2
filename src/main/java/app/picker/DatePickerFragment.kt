/*
 * Builds a DatePickerDialog from string arguments and reports the chosen date as a LocalDate.
 */
package app.picker

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import app.listener.DatePickerListener
import kotlinx.datetime.LocalDate
import java.util.Calendar
import java.util.TimeZone

/** A date picker dialog; its arguments are the dates (ISO) selected, min and max and the first day of the week. */
class DatePickerFragment : DialogFragment() {
    /**
     * Set by showDatePicker; it is null again after the fragment is recreated.
     */
    var listener: DatePickerListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val arguments = requireArguments()
        val selected = LocalDate.parse(arguments.getString("selected")!!)
        // The callback tries the listener, then the parent fragment, then the activity; if none
        // matches, no one is told. The dialog's months start at 0, hence the +1 here and -1 below.
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            (listener ?: parentFragment as? DatePickerListener ?: activity as? DatePickerListener)
                ?.onDateSet(LocalDate(year, month + 1, day))
        }, selected.year, selected.monthNumber - 1, selected.dayOfMonth)
        // Bounds are set as local-midnight millis from millisOf, so whole days are included.
        dialog.datePicker.minDate = millisOf(LocalDate.parse(arguments.getString("min")!!))
        dialog.datePicker.maxDate = millisOf(LocalDate.parse(arguments.getString("max")!!))
        val firstDayOfWeek = arguments.getInt("firstDayOfWeek")
        // Only 1 (SUNDAY) to 7 (SATURDAY) is applied; a missing key reads 0 and keeps the widget
        // default.
        if (firstDayOfWeek in Calendar.SUNDAY..Calendar.SATURDAY) dialog.datePicker.firstDayOfWeek = firstDayOfWeek
        return dialog
    }

    private fun millisOf(date: LocalDate): Long {
        val calendar = Calendar.getInstance(TimeZone.getDefault())
        // Clearing first zeroes the time fields, so the result is local midnight of that date.
        calendar.clear()
        calendar.set(date.year, date.monthNumber - 1, date.dayOfMonth)
        return calendar.timeInMillis
    }

    companion object {
        const val TAG = "datePicker"

        @JvmStatic
        fun newInstance() = DatePickerFragment()
    }
}
