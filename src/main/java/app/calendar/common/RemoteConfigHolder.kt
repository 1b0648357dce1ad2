package app.calendar.common

import config.RemoteConfig

/** Where the data manager reads the app's remote-config client from ([analytics.AnalyticsTracker.remoteConfig]). */
object RemoteConfigHolder {
    val client: RemoteConfig?
        get() = analytics.AnalyticsTracker.remoteConfig
}
