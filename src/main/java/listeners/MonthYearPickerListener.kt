package listeners

/** Hears that the month title of a page was tapped, to pick another month or year. */
interface MonthYearPickerListener {
    fun onPicked(monthTitle: String, chineseLunarTitle: String, hijriTitle: String)
}
