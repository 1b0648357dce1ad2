package app.calendar.util

/** Calendar-data version bookkeeping. */
object Util {
    /** Set when the calendar data in use is older than the data the app or the server has. */
    @JvmField
    var calendarDataChanged: Boolean = false

    /**
     * Whether version is older than other; versions are dot-separated numbers ("2024.1" < "2024.10"),
     * a missing part counts as 0.
     */
    @JvmStatic
    fun isOlderVersion(version: String, other: String): Boolean {
        val parts = version.trim().split(".").map { it.toIntOrNull() ?: 0 }
        val otherParts = other.trim().split(".").map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(parts.size, otherParts.size)) {
            val a = parts.getOrElse(i) { 0 }
            val b = otherParts.getOrElse(i) { 0 }
            if (a != b) return a < b
        }
        return false
    }
}
