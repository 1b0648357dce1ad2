package calendar

import android.content.Context
import java.util.Calendar
import java.util.Locale

/** The Japanese era name of a year, as on the interactive screen's title ("令和7年", "Reiwa 7"). */
object JapaneseEra {
    private class Era(val start: Int, val japanese: String, val latin: String)

    private val ERAS = listOf(
        Era(2019, "令和", "Reiwa"),
        Era(1989, "平成", "Heisei"),
        Era(1926, "昭和", "Showa"),
        Era(1912, "大正", "Taisho"),
        Era(1868, "明治", "Meiji"),
    )

    /**
     * The era of the day [calendar] names (an era can start within a year), in the language of
     * [context].
     */
    @JvmStatic
    fun format(calendar: Calendar, context: Context): String {
        val japanese = Calendar.getInstance(calendar.timeZone, Locale("ja", "JP", "JP"))
        japanese.timeInMillis = calendar.timeInMillis
        val era = ERAS.getOrNull(ERAS.size - japanese[Calendar.ERA]) ?: return calendar[Calendar.YEAR].toString()
        val number = japanese[Calendar.YEAR]
        return if (context.resources.configuration.locales[0].language == "ja") {
            era.japanese + (if (number == 1) "元" else number.toString()) + "年"
        } else {
            "${era.latin} $number"
        }
    }

    /** The era of the year's first day; the first year of an era is "元年" in Japanese. */
    @JvmStatic
    fun of(year: Int, locale: Locale): String {
        val era = ERAS.firstOrNull { year > it.start || it === ERAS.last() && year == it.start } ?: return year.toString()
        val number = year - era.start + 1
        return if (locale.language == "ja") {
            era.japanese + (if (number == 1) "元" else number.toString()) + "年"
        } else {
            "${era.latin} $number"
        }
    }
}
