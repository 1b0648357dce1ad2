/*
 * Decides whether calendar data should be updated. It returns true early when there is no
 * installation record, when the first installed version is below 377, or when the repository
 * reports that a refresh is needed. Otherwise it compares the holiday asset version string with
 * the stored data version for the current year. It then applies thresholds on the first installed
 * version.
 */
package app.startup

import app.calendar.data.CalendarRepository
import app.logging.AppLogger
import com.velrobex.japancalendar.R
import java.util.Calendar
import kotlinx.coroutines.flow.first

class ShouldUpdateCalendarData(
    private val model: SplashViewModel
) {

    suspend fun check(): Boolean {
        AppLogger.log("getting InstallationRecord")
        val repository = model.calendarApi as CalendarRepository
        val setting = repository.getInstallationRecord()
            ?: return true.also { AppLogger.log("InstallationRecord is NULL") }

        // Example: a record with firstVersionNumber 376 returns true without reading any data
        // version.
        if (setting.firstVersionNumber < 377) return true

        // A repository that reports a refresh is needed yields true here.
        if (repository.needsRefresh())
            return true

        val assetVersion = model.getString(R.string.v_holiday)
        val currentYear = Calendar.getInstance()[Calendar.YEAR]

        // first() takes the current emission; a null entry leaves dbVersion null, which never
        // equals the non-null asset string.
        val dbVersion = repository
            .dataVersionFlow(currentYear)
            .first()?.version

        // Branches are tried in order. In the first threshold branch, one literal comparison
        // matches the same word with itself, so that branch reduces to firstVersionNumber below
        // 560. For example, 559 gives true and 560 falls through.
        return when {
            assetVersion == dbVersion -> true

            // Country and flavor checks against the first installed version
            ("japan".equals("chile", ignoreCase = true) ||
                    "japan".equals("japan", ignoreCase = true)) &&
                    setting.firstVersionNumber < 560 -> true

            ("japan".equals(
                "argentina",
                ignoreCase = true
            ) ||
                    "japan".equals(
                        "brazil",
                        ignoreCase = true
                    ) ||
                    "japan".equals(
                        "colombia",
                        ignoreCase = true
                    ) ||
                    "japan".equals(
                        "mexico",
                        ignoreCase = true
                    ) ||
                    ("japan".equals(
                        "canada",
                        ignoreCase = true
                    ) && "general".equals(
                        "general",
                        ignoreCase = true
                    ))) &&
                    setting.firstVersionNumber <= 570 -> true

            else -> false
        }
    }
}
