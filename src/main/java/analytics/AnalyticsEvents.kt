/*
 * Unlike AnalyticsTracker.logEvent, this sends the category unchanged as the Firebase event name,
 * and both values also go in the parameters.
 */
package analytics

import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/** Logs [action] under the event [category]. */
fun logAnalyticsEvent(analytics: FirebaseAnalytics, category: String, action: String) {
    val params = Bundle()
    params.putString("category", category)
    params.putString("action", action)
    analytics.logEvent(category, params)
}
