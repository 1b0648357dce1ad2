package pickerutil

import java.util.Calendar

/** Every day from 1 January of the first year to 31 December of the last year of this range. */
fun IntArray.toPickerValue(): Array<Calendar> {
    val day = Calendar.getInstance()
    day.clear()
    day.set(this[0], Calendar.JANUARY, 1)
    val days = ArrayList<Calendar>()
    while (day.get(Calendar.YEAR) <= this[1]) {
        days.add(day.clone() as Calendar)
        day.add(Calendar.DAY_OF_MONTH, 1)
    }
    return days.toTypedArray()
}
