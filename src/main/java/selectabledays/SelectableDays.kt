package selectabledays

import java.util.Calendar
import pickerutil.toPickerValue

object SelectableDays {
    /** The days a date picker offers for a { first, last } year range. */
    @JvmStatic
    fun toCalendarArray(yearRange: IntArray): Array<Calendar> = yearRange.toPickerValue()
}
