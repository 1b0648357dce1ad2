package tracking

import analytics.AnalyticsTracker
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity

/** Logs [action] of [screen] to analytics. */
fun BaseComposeActivity.track(action: String, screen: String) = AnalyticsTracker.logScreenEvent(this, action, screen)
