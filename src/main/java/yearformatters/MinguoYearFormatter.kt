package yearformatters

import android.content.Context

/** The Minguo (Republic of China) year of a year: 1912 is year 1. */
object MinguoYearFormatter {
    @JvmStatic
    fun format(year: Int, context: Context): String = "民國${year - 1911}年"
}
