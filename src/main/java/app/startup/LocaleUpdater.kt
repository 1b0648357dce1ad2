/*
 * Reads the cached locale-selected flag once and branches on it. When the flag is false, it
 * rebuilds a Locale from the stored tag and passes it to onLocaleReady. When the flag is true, it
 * calls onDataReady instead.
 */
package app.startup

import app.calendar.data.CalendarRepository
import app.ui.ActionBarHelper
import java.util.Locale
import kotlinx.coroutines.flow.first

class LocaleUpdater(
    private val model: SplashViewModel,
    private val onLocaleReady: (Locale) -> Unit,
    private val onDataReady: () -> Unit
) {

    suspend fun update() {
        val forceUpdate =
            (model.calendarApi as CalendarRepository).cacheFlows.localeSelected
                .first()

        if (!forceUpdate) {
            val tag = (model.calendarApi as CalendarRepository)
                .cacheFlows
                .getLocaleTag()

            val locale = ActionBarHelper.localeOf(tag)

            onLocaleReady(locale)
        } else {
            onDataReady()
        }
    }
}
