/*
 * Applies a chosen locale at startup. It logs the locale and stores its language code through the
 * repository. It then sets the locale app-wide and finally marks the locale as selected in the
 * repository's cache flows.
 */
package app.startup

import android.os.Build
import app.calendar.data.CalendarRepository
import app.locale.LocaleSupport
import app.logging.AppLogger
import app.ui.ActionBarHelper
import java.util.Locale

class LocaleApplier(
    private val locale: Locale,
    private val model: SplashViewModel
) {

    suspend fun apply() {

        AppLogger.log("Setting locale: ${locale.toLanguageTag()}")

        val languageCode = ActionBarHelper.languageCodeOf(locale)
        (model.calendarApi as CalendarRepository).saveLocaleTag(languageCode)

        // Below API 33 the repository also sets the app locale itself; on 33 and above only
        // LocaleSupport changes it.
        if (Build.VERSION.SDK_INT < 33)
            (model.calendarApi as CalendarRepository).setAppLocale(locale)


        LocaleSupport.setLocale(locale)



        (model.calendarApi as CalendarRepository)
            .cacheFlows
            .setLocaleSelected(true)
    }
}
