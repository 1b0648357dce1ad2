/*
 * Returns the referral button label: the remote config string referral_button_text wrapped in a
 * TextItem, or the menu_friends_referral resource when the value is null or "-". The resource is
 * also returned when any exception is thrown, including a missing remote config.
 */
package app.calendar.data

import analytics.AnalyticsTracker
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import com.velrobex.yunocalendar.R
import text.ResourceTextItem
import text.TextItem
import util.AppLogger

suspend fun determineReferralButtonText(): Any {
    try {
        val remoteConfig =
            AnalyticsTracker.remoteConfig ?: throw RemoteConfigInitalisationException()
        val referralButtonText =
            remoteConfig.getStringSuspend("referral_button_text")
                ?: "-"
        return if (referralButtonText == "-") {
            ResourceTextItem(R.string.menu_friends_referral)
        } else {
            TextItem(referralButtonText)
        }
    } catch (e: Exception) {
        e.printStackTrace()
        AppLogger.e(e)
        return ResourceTextItem(R.string.menu_friends_referral)
    }
}
