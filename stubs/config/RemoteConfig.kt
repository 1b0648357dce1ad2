package config

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.velrobex.remoteconfig.RemoteConfigException

/**
 * Stand-in for Firebase Remote Config (through the maker's remote-config wrapper): there is no
 * server, so a key has a value only if it was given in [defaults]; every other key reads as
 * missing and the calling code falls back to its own default value.
 */
class RemoteConfig @JvmOverloads constructor(defaults: Map<String, String> = emptyMap()) {
    private val values = HashMap(defaults)

    /** The value last handed out by [getString]. */
    var lastValue: String? = null
        private set

    fun getString(key: String): String? = values[key].also { lastValue = it }

    suspend fun getStringSuspend(key: String): String? = getString(key)

    /** Fetches a number; a missing or non-numeric value arrives as a failure. */
    fun fetch(key: String, callback: (Result<Long>) -> Unit) {
        val value = getString(key)?.toLongOrNull()
        callback(
            if (value != null) Result.success(value)
            else Result.failure(RemoteConfigException("No remote config value for $key"))
        )
    }

    /** Fetch-and-activate: always succeeds at once (nothing new is fetched). */
    fun fetch(onSuccess: OnSuccessListener<Boolean>, onFailure: OnFailureListener) {
        onSuccess.onSuccess(false)
    }

    /** Fetches a string and hands it (null when missing) to [callback]. */
    fun fetchValue(key: String, callback: (String?) -> Unit) {
        callback(getString(key))
    }
}
