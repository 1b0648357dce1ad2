package iap

import android.content.Context
import android.content.SharedPreferences
import prefs.PreferenceUtils

/**
 * The in-app purchases the user holds, as the billing stand-in reports them: nothing is bought
 * through it, so the entitlement lists no product unless one is recorded under "IAP_PURCHASED" in the
 * app's one SharedPreferences file.
 */
class IapRepository(val context: Context) {

    private val preferences: SharedPreferences = PreferenceUtils.getSharedPreferences(context)

    /** The products bought (by product id), or null before anything was recorded. */
    suspend fun getEntitlement(): Entitlement? {
        val ids = preferences.getStringSet(KEY_PURCHASED, null) ?: return null
        return Entitlement(ids.associateWith { true })
    }

    companion object {
        const val KEY_PURCHASED = "IAP_PURCHASED"
    }
}

/** The products a user holds: product id → bought. */
data class Entitlement(val purchasedIdentifiers: Map<String, Boolean>)
