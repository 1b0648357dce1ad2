package util

import analytics.AnalyticsTracker
import android.content.Context

/** Logs a user action ([category], [action]) to analytics. */
fun logEvent(context: Context, category: String, action: String) = AnalyticsTracker.logEvent(context, category, action)

/** Logs that [screenName] (of [screenClass], when given) was shown. */
fun logScreenView(context: Context, screenName: String, screenClass: String?) =
    AnalyticsTracker.trackScreen(context, screenName, screenClass)
