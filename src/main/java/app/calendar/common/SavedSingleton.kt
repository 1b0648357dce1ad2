package app.calendar.common

import app.calendar.locale.LocaleSupport
import java.util.Locale

/** The app locale the user chose (the same value as LocaleSupport.locale). */
object SavedSingleton {
    var locale: Locale?
        get() = LocaleSupport.locale
        set(value) {
            if (value != null) LocaleSupport.setLocale(value)
        }
}
