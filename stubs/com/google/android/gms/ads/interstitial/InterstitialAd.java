package com.google.android.gms.ads.interstitial;

import android.app.Activity;

/**
 * Stand-in for AdMob's full-screen ad (play-services-ads): there is no ad server, so no ad ever
 * loads; an ad object, if one were given, shows itself over the activity.
 */
public abstract class InterstitialAd {

    public abstract void show(Activity activity);
}
