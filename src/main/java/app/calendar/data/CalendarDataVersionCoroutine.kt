/*
 * Picks the calendar data version by reading calendar_data_version from remote config and falling
 * back to the default_calendar_data_version string resource. It then stores that version and the
 * current time in the repository cache on its data dispatcher, and returns the version. It throws
 * RemoteConfigInitalisationException when AnalyticsTracker.remoteConfig is null.
 */
package app.calendar.data

import analytics.AnalyticsTracker
import android.content.Context
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import com.velrobex.yunocalendar.R
import kotlinx.coroutines.withContext
import logging.Logger

suspend fun checkCalendarDataVersionOnRemoteConfig(
    context: Context,
    repository: CalendarRepository
): String {
        val defaultVersionName = context.getString(R.string.default_calendar_data_version)
        Logger.d("checkCalendarDataVersionOnRemoteConfig defaultVersionName: $defaultVersionName")
        var dataVersion = defaultVersionName
        val remoteConfig =
            AnalyticsTracker.remoteConfig ?: throw RemoteConfigInitalisationException()
        val getRemoteConfigStringByCoroutine =
            remoteConfig.getStringSuspend("calendar_data_version")
        Logger.d("checkCalendarDataVersionOnRemoteConfig getRemoteConfigStringByCoroutine: $getRemoteConfigStringByCoroutine")
        // A null or blank remote value keeps the default, so an empty config never overwrites the
        // version.
        if (null != getRemoteConfigStringByCoroutine &&
            !getRemoteConfigStringByCoroutine.isBlank()
        ) {
            dataVersion = getRemoteConfigStringByCoroutine
        }
        withContext(repository.cacheFlows.dataDispatcher) {
            repository.cacheFlows.writeVersion(dataVersion)
        }
        // The timestamp is taken only after the version write finishes, so it is always written
        // second.
        val currentTimeMillis = System.currentTimeMillis()
        withContext(repository.cacheFlows.dataDispatcher) {
            repository.cacheFlows.writeTimestamp(currentTimeMillis)
        }
        return dataVersion
    }
