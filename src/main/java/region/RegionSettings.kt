package region

/**
 * Whether the calendar data in use is that of another region than the app's own
 * (validation.DisplayNameValidator and app.calendar.text.LabelComparison are other names of it).
 */
object RegionSettings {
    @JvmField
    var isNonDefaultRegion: Boolean = false

    var invalid: Boolean
        get() = isNonDefaultRegion
        set(value) {
            isNonDefaultRegion = value
        }

    /** Region codes and labels compare without regard to case or surrounding blanks. */
    @JvmStatic
    fun isSameRegion(first: String?, second: String?): Boolean =
        first != null && second != null && first.trim().equals(second.trim(), ignoreCase = true)

    @JvmStatic
    fun matches(first: String?, second: String?): Boolean = isSameRegion(first, second)
}
