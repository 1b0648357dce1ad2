package core

import android.app.Activity

/** The app's ads instance the layout screens build their banners with (no ad server: no banner fills). */
object AppInstance {
    @JvmStatic
    var adsInstance: AdsInstance? = AdsInstance()

    class AdsInstance {
        /** The banner the screen shows in its container (none). */
        fun getBannerAdBuilder(activity: Activity): Any? = null
    }
}
