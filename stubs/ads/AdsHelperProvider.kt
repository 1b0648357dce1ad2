// Stand-in for the maker's ads helper (AdMob ad units of each screen): it names the ad units the
// app's resources hold; no ad server stands behind them, so no ad loads.
package ads

import android.content.Context
import com.velrobex.japancalendar.R

object AdsHelperProvider {
    @JvmField
    var myAdsHelper: AdsHelper? = AdsHelper()

    class AdsHelper {
        fun getInteractiveCalendarBannerAdUnitId(context: Context): String =
            context.getString(R.string.admob_ad_interactive_calendar_banner)

        fun getInteractiveCalendarInterstitialAdUnitId(context: Context): String =
            context.getString(R.string.admob_ad_interactive_calendar_interstitial)
    }
}
