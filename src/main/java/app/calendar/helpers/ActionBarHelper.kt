package app.calendar.helpers

import android.content.Context
import java.util.Locale

/**
 * Conversions between Locales and the app's language codes ("en", "ja", "in", "zh_cn",
 * "zh_tw", …: the language, and for Chinese the script region).
 */
object ActionBarHelper {

    /** The Locale of an app language code or a language tag (null for a null or blank one). */
    @JvmStatic
    fun localeFor(code: String?): Locale? = if (code.isNullOrBlank()) null else toLocale(code)

    @JvmStatic
    fun localeOf(code: String): Locale = toLocale(code)

    @JvmStatic
    fun toLocale(code: String): Locale = when (code.lowercase(Locale.ROOT).replace('-', '_')) {
        "zh_cn", "zh_hans", "zh_sg" -> Locale.SIMPLIFIED_CHINESE
        "zh_tw", "zh_hant", "zh_hk", "zh_mo" -> Locale.TRADITIONAL_CHINESE
        else -> Locale.forLanguageTag(code.replace('_', '-'))
    }

    /** The app language code of [locale]. */
    @JvmStatic
    fun toLanguageCode(locale: Locale): String {
        val language = locale.language
        if (language != "zh") return language
        val traditional = locale.script.equals("Hant", true) ||
            (locale.script.isEmpty() && locale.country in setOf("TW", "HK", "MO"))
        return if (traditional) "zh_tw" else "zh_cn"
    }

    @JvmStatic
    fun languageCodeOf(locale: Locale): String = toLanguageCode(locale)

    @JvmStatic
    fun getLanguageCodeFromLocale(locale: Locale): String = toLanguageCode(locale)

    /** The name of the language of [code], written in that language. */
    @JvmStatic
    fun getDisplayName(context: Context, code: String): String {
        val locale = toLocale(code)
        return locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
    }
}
