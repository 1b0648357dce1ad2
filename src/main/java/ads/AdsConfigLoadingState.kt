package ads

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.PreferenceUtils

/**
 * The ads configuration of the app, in its one SharedPreferences file: whether ads are hidden
 * for the user ("ADS_HIDDEN"), the chance of an interstitial ("ADS_PROBABILITY", percent) and
 * the least time between two ("MIN_TIME_BETWEEN_ADS_SECONDS"); also the flag that the account
 * settings are due for upload ("BACKUP_ACCOUNT_SETTINGS_REQUIRED").
 */
class AdsConfigLoadingState(val context: Context) {

    private val preferences: SharedPreferences = PreferenceUtils.getSharedPreferences(context)

    private val hidden = MutableStateFlow(preferences.getBoolean(KEY_ADS_HIDDEN, false))

    /** True when the user sees no ads (premium, or ads turned off for the account). */
    val adsHidden: StateFlow<Boolean>
        get() = hidden.asStateFlow()

    fun setAdsHidden(adsHidden: Boolean) {
        preferences.edit().putBoolean(KEY_ADS_HIDDEN, adsHidden).apply()
        hidden.value = adsHidden
    }

    /** YES when the ads configuration is needed (ads are shown), NO otherwise. */
    suspend fun loadConfig(): AdsConfigLoadingResult =
        if (hidden.value) AdsConfigLoadingResult.NO else AdsConfigLoadingResult.YES

    val probability: Long
        get() = preferences.getLong(KEY_ADS_PROBABILITY, DEFAULT_PROBABILITY)

    fun updateProbability(probability: Long) {
        preferences.edit().putLong(KEY_ADS_PROBABILITY, probability).apply()
    }

    val minimumTimeBetweenAdsInSeconds: Long
        get() = preferences.getLong(KEY_MIN_TIME_BETWEEN_ADS, DEFAULT_MIN_TIME_BETWEEN_ADS)

    fun updateMinimumTimeBetweenAdsInSeconds(seconds: Long) {
        preferences.edit().putLong(KEY_MIN_TIME_BETWEEN_ADS, seconds).apply()
    }

    /** Marks the account settings as due (or no longer due) for upload. */
    fun setBackupRequired(required: Boolean) {
        preferences.edit().putBoolean(KEY_BACKUP_REQUIRED, required).apply()
    }

    fun isBackupRequired(): Boolean = preferences.getBoolean(KEY_BACKUP_REQUIRED, false)

    companion object {
        const val KEY_ADS_HIDDEN = "ADS_HIDDEN"
        const val KEY_ADS_PROBABILITY = "ADS_PROBABILITY"
        const val KEY_MIN_TIME_BETWEEN_ADS = "MIN_TIME_BETWEEN_ADS_SECONDS"
        const val KEY_BACKUP_REQUIRED = "BACKUP_ACCOUNT_SETTINGS_REQUIRED"
        const val DEFAULT_PROBABILITY = 100L
        const val DEFAULT_MIN_TIME_BETWEEN_ADS = 60L
    }
}
