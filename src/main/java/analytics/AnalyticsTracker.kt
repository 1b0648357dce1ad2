package analytics

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.provider.Settings
import com.google.firebase.analytics.FirebaseAnalytics
import com.velrobex.remoteconfig.RemoteConfigException
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import config.RemoteConfig
import prefs.PreferenceUtils
import java.util.UUID

/** The app's analytics: events, screens and user properties go to Firebase Analytics. */
object AnalyticsTracker {

    /** The remote-config client of the app (Firebase Remote Config). */
    @JvmField
    var remoteConfig: RemoteConfig? = RemoteConfig()

    private const val INSTALLATION_UUID_KEY = "installationUuid"

    /** Logs [action] under the event [category]. */
    @JvmStatic
    fun logEvent(context: Context, category: String, action: String) {
        val params = Bundle()
        params.putString("category", category)
        params.putString("action", action)
        FirebaseAnalytics.getInstance(context).logEvent(eventName(category), params)
    }

    @JvmStatic
    fun trackEvent(context: Context, category: String, action: String) = logEvent(context, category, action)

    /** Logs that the screen [screenName] was shown; [screenClass] names its class when given. */
    @JvmStatic
    @JvmOverloads
    fun trackScreen(context: Context, screenName: String, screenClass: String? = null) {
        val params = Bundle()
        params.putString("screen_name", screenName)
        if (screenClass != null) params.putString("screen_class", screenClass)
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", params)
    }

    @JvmStatic
    fun logScreen(context: Context, screenName: String) = trackScreen(context, screenName, null)

    @JvmStatic
    fun logScreenEvent(context: Context, action: String, category: String) = logEvent(context, category, action)

    /** Logs a retried client request. */
    @JvmStatic
    fun track(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("client_request_retry", Bundle())
    }

    /** Logs a failed client request. */
    @JvmStatic
    fun trackError(context: Context) {
        FirebaseAnalytics.getInstance(context).logEvent("client_request_error", Bundle())
    }

    @JvmStatic
    fun setUserProperty(context: Context, name: String, value: String?) {
        FirebaseAnalytics.getInstance(context).setUserProperty(name, value)
    }

    @JvmStatic
    fun logUserProperty(context: Context, name: String, value: String?) = setUserProperty(context, name, value)

    /** The id of this installation, made once and kept in the preferences. */
    @JvmStatic
    @Synchronized
    fun getInstallationUuid(context: Context): String {
        val stored = PreferenceUtils.getString(context, INSTALLATION_UUID_KEY, null)
        if (!stored.isNullOrBlank()) return stored
        val uuid = newId()
        PreferenceUtils.putString(context, INSTALLATION_UUID_KEY, uuid)
        return uuid
    }

    /** The device id that analytics reports under, or null when the device has none. */
    @SuppressLint("HardwareIds")
    @JvmStatic
    fun deviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    @JvmStatic
    fun newId(): String = UUID.randomUUID().toString()

    /** The value remote config handed out last. */
    @JvmStatic
    @Throws(RemoteConfigException::class)
    fun getStoredValue(): String {
        val config = remoteConfig ?: throw RemoteConfigInitalisationException()
        return config.lastValue ?: throw RemoteConfigException("No remote config value stored")
    }

    private fun eventName(category: String): String =
        category.trim().replace(Regex("[^A-Za-z0-9_]+"), "_").take(40).ifEmpty { "event" }
}
