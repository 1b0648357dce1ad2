package util

import android.content.Context
import java.util.Locale
import java.util.regex.Pattern

/** Locale parsing and display, plus two values the screens keep here (a locale and a pattern). */
object LocaleUtils {

    @JvmField
    var locale: Locale? = null

    @JvmField
    var pattern: Pattern? = null

    /** The Locale of an app language code ("zh_tw") or a language tag ("en-US"). */
    @JvmStatic
    fun parseLocale(code: String): Locale = app.calendar.helpers.ActionBarHelper.toLocale(code)

    /** [value] itself when it is a Locale, else its text parsed as a language code. */
    @JvmStatic
    fun toLocale(value: Any): Locale = value as? Locale ?: parseLocale(value.toString())

    /** The name of [locale] in the language of [locale]. */
    @JvmStatic
    fun getLocaleDisplayString(context: Context, locale: Locale): String =
        locale.getDisplayName(locale).replaceFirstChar { it.titlecase(locale) }
}
