package app.calendar.locale

import java.util.Locale

/** The locale the user picked for the app (null until one is set). */
object LocaleSupport {

    @JvmStatic
    var locale: Locale? = null
        private set

    @JvmStatic
    fun setLocale(locale: Locale) {
        this.locale = locale
    }

    /** The language tag of a stored language value (a Locale or a code), else of the app locale. */
    @JvmStatic
    fun resolve(value: Any?): String? = when (value) {
        is Locale -> value.toLanguageTag()
        is String -> value.ifBlank { null } ?: locale?.toLanguageTag()
        else -> locale?.toLanguageTag()
    }
}
