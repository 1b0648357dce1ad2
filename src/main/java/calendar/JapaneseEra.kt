package calendar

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

    /** The era of the year's first day; the first year of an era is "元年" in Japanese. */
    @JvmStatic
    fun of(year: Int, locale: Locale): String {
        val era = ERAS.firstOrNull { year >= it.start } ?: return year.toString()
        val number = year - era.start + 1
        return if (locale.language == "ja") {
            era.japanese + (if (number == 1) "元" else number.toString()) + "年"
        } else {
            "${era.latin} $number"
        }
    }
}
