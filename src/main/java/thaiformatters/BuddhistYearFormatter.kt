package thaiformatters

import android.content.Context

/** The Buddhist Era year of a year (543 years ahead). */
object BuddhistYearFormatter {
    @JvmStatic
    fun format(year: Int, context: Context): String = "${year + 543}"
}
