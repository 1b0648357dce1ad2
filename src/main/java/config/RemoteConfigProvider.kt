package config

/** Where screens read the app's remote-config client from ([analytics.AnalyticsTracker.remoteConfig]). */
object RemoteConfigProvider {
    val instance: RemoteConfig?
        get() = analytics.AnalyticsTracker.remoteConfig
}
