package com.velrobex.yunolibrary.ui.base.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.interstitial.InterstitialAd

/**
 * The full-screen ad of one screen (AdMob). An ad is shown only once one has loaded; there is no
 * ad server behind the AdMob stand-in, so none loads and the screen carries on without one.
 */
class InterstitialAdHelper {
    var adUnitId: String? = null
        private set

    /** The loaded AdMob ad, or null while none has loaded. */
    var admobInterstitialAd: InterstitialAd? = null

    fun load(context: Context, adUnitId: String?) {
        this.adUnitId = adUnitId
    }

    fun isAdLoaded(): Boolean = admobInterstitialAd != null

    /** Shows the loaded ad (it is used up: the next one must load again). */
    fun showAd(activity: Activity) {
        val ad = admobInterstitialAd ?: return
        admobInterstitialAd = null
        ad.show(activity)
    }
}
