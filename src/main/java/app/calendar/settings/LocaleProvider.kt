package app.calendar.settings

import app.calendar.locale.LocaleSupport
import java.util.Locale

/** The locale the user picked for the app (null until one is set). */
object LocaleProvider {

    @JvmStatic
    fun get(): Locale? = LocaleSupport.locale
}
