/*
 * Packs a date picker's settings into the fragment's arguments and shows it. Dates go in as
 * LocalDate.toString() ISO text, such as "2024-03-05", which DatePickerFragment reads back with
 * LocalDate.parse.
 */
package app.dialog

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.listener.DatePickerListener
import app.picker.DatePickerFragment
import kotlinx.datetime.LocalDate

/** Shows [picker] on [selected] within [min]..[max], weeks starting on [firstDayOfWeek]; [listener] gets the date set. */
fun showDatePicker(
    fragmentManager: FragmentManager,
    picker: DatePickerFragment,
    firstDayOfWeek: Int,
    selected: LocalDate,
    min: LocalDate,
    max: LocalDate,
    listener: DatePickerListener
) {
    val arguments = Bundle()
    arguments.putInt("firstDayOfWeek", firstDayOfWeek)
    arguments.putString("selected", selected.toString())
    arguments.putString("min", min.toString())
    arguments.putString("max", max.toString())
    picker.arguments = arguments
    // The listener is a plain property, not in the Bundle, so a recreated fragment starts with
    // none and falls back to its parent or activity.
    picker.listener = listener
    picker.show(fragmentManager, DatePickerFragment.TAG)
}
