package repository

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import java.util.Locale
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import prefs.PreferenceUtils

/**
 * What the app keeps in its one SharedPreferences file for discoveries and airports: the
 * discovery lists of the last fetch ("DISCOVERY_SIMPLIFIED_LIST", "DISCOVERY_CATEGORY_LIST",
 * "DISCOVERY_FEATURED_LIST" as Gson JSON, version under "DISCOVERY_DATA_VERSION"), single
 * discoveries ("DISCOVERY_{id}"), airport search results ("AIRPORT_YUNO_SEARCH_CACHE_{text}") and
 * the last picked airports. [sharedPreferences], [preferences] and [prefs] are that one file.
 */
class AirportPreferenceStore(
    @JvmField val context: Context,
    @JvmField val gson: Gson,
) {
    @JvmField
    val sharedPreferences: SharedPreferences = PreferenceUtils.getSharedPreferences(context)

    @JvmField
    val preferences: SharedPreferences = sharedPreferences

    @JvmField
    val prefs: SharedPreferences = sharedPreferences

    /** Writes an object (such as the picked Airport) as Gson JSON. */
    @JvmField
    val serializer: JsonSerializer = JsonSerializer(gson)

    class JsonSerializer(private val gson: Gson) {
        fun serialize(value: Any?): String = gson.toJson(value)
    }

    private fun <T> readList(key: String, type: TypeToken<List<T>>): List<T> {
        val json = sharedPreferences.getString(key, null)
        if (json.isNullOrBlank()) return emptyList()
        return gson.fromJson<List<T>>(json, type.type) ?: emptyList()
    }

    fun getDiscoverySimplifiedList(): List<DiscoverySimplified> =
        readList(KEY_SIMPLIFIED_LIST, object : TypeToken<List<DiscoverySimplified>>() {})

    fun getFeaturedDiscoveryList(): List<FeaturedDiscovery> =
        readList(KEY_FEATURED_LIST, object : TypeToken<List<FeaturedDiscovery>>() {})

    fun getDiscoveryCategoryList(): List<Category> =
        readList(KEY_CATEGORY_LIST, object : TypeToken<List<Category>>() {})

    /** The discovery kept by [storeDiscovery], or null. */
    fun getDiscovery(id: Int): Discovery? =
        sharedPreferences.getString(KEY_DISCOVERY + id, null)?.let { gson.fromJson(it, Discovery::class.java) }

    fun storeDiscovery(discovery: Discovery) {
        sharedPreferences.edit().putString(KEY_DISCOVERY + discovery.id, gson.toJson(discovery)).apply()
    }

    /** Forgets the discoveries kept (lists, version and single discoveries). */
    fun clear() {
        val editor = sharedPreferences.edit()
        for (key in sharedPreferences.all.keys) {
            if (key.startsWith(KEY_DISCOVERY)) editor.remove(key)
        }
        editor.apply()
    }

    /** Keeps the airports found for a search text, under the key searchAirports reads. */
    fun cacheAirports(searchText: String, airports: List<Airport>) {
        val key = KEY_AIRPORT_SEARCH + searchText.trim().replace(" ", "_").lowercase(Locale.getDefault())
        sharedPreferences.edit().putString(key, Json.encodeToString(ListSerializer(Airport.serializer()), airports)).apply()
    }

    /** Forgets the discoveries and the airport searches kept. */
    fun clearAll() {
        val editor = sharedPreferences.edit()
        for (key in sharedPreferences.all.keys) {
            if (key.startsWith(KEY_DISCOVERY) || key.startsWith(KEY_AIRPORT_SEARCH)) editor.remove(key)
        }
        editor.apply()
    }

    companion object {
        const val KEY_DISCOVERY = "DISCOVERY_"
        const val KEY_SIMPLIFIED_LIST = "DISCOVERY_SIMPLIFIED_LIST"
        const val KEY_CATEGORY_LIST = "DISCOVERY_CATEGORY_LIST"
        const val KEY_FEATURED_LIST = "DISCOVERY_FEATURED_LIST"
        const val KEY_AIRPORT_SEARCH = "AIRPORT_YUNO_SEARCH_CACHE_"
    }
}
