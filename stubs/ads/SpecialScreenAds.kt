// Stand-in for the maker's ads helper as the notes and birthdays screens call it: the ad units of
// those screens from the app's resources; no ad server stands behind them, so no ad loads.
package ads

import android.content.Context
import com.velrobex.japancalendar.R

/** The ads helper (AdsHelperProvider's) under the name the notes and birthdays screens use. */
val myAdsHelper: AdsHelperProvider.AdsHelper?
    get() = AdsHelperProvider.myAdsHelper

fun AdsHelperProvider.AdsHelper.getSpecialScreenBannerAdUnitId(context: Context): String =
    context.getString(R.string.admob_ad_special_screen_banner)

fun AdsHelperProvider.AdsHelper.getSpecialScreenInterstitialAdUnitId(context: Context): String =
    context.getString(R.string.admob_ad_special_screen_interstitial)
