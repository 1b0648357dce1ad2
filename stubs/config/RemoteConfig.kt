package config

import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.gson.JsonParser
import com.velrobex.remoteconfig.RemoteConfigException
import java.io.IOException
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * Stand-in for Firebase Remote Config (through the maker's remote-config wrapper): a key's value
 * is the one the stand-in server publishes (GET api/remote-config at the system property
 * api.base.url), else its default in [defaults]; a key with neither reads as missing and the
 * calling code falls back to its own default value.
 */
class RemoteConfig @JvmOverloads constructor(defaults: Map<String, String> = emptyMap()) {
    private val values = HashMap(defaults)

    /** The value last handed out by [getString]. */
    var lastValue: String? = null
        private set

    fun getString(key: String): String? = (published(key) ?: values[key]).also { lastValue = it }

    /** The value the stand-in server publishes for [key] (null: none, or no server). */
    private fun published(key: String): String? {
        val baseUrl = System.getProperty("api.base.url") ?: return null
        return try {
            client.newCall(Request.Builder().url(baseUrl.trimEnd('/') + "/api/remote-config").build()).execute().use {
                val data = JsonParser.parseString(it.body()!!.string()).asJsonObject.get("data")
                data?.takeIf { data.isJsonObject }?.asJsonObject?.get(key)?.takeUnless { it.isJsonNull }?.asString
            }
        } catch (e: IOException) {
            null
        }
    }

    suspend fun getStringSuspend(key: String): String? = getString(key)

    /** Fetches a number; a missing or non-numeric value arrives as a failure. */
    fun fetch(key: String, callback: (Result<Long>) -> Unit) {
        val value = getString(key)?.toLongOrNull()
        callback(
            if (value != null) Result.success(value)
            else Result.failure(RemoteConfigException("No remote config value for $key"))
        )
    }

    /** Fetch-and-activate: always succeeds at once ([getString] reads the published values as they are asked for). */
    fun fetch(onSuccess: OnSuccessListener<Boolean>, onFailure: OnFailureListener) {
        onSuccess.onSuccess(false)
    }

    /** Fetches a string and hands it (null when missing) to [callback]. */
    fun fetchValue(key: String, callback: (String?) -> Unit) {
        callback(getString(key))
    }

    private companion object {
        val client = OkHttpClient()
    }
}
