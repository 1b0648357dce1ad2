package repository

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import prefs.PreferenceUtils

/**
 * The signed-in user's profile as last received from the backend, kept in the app's one
 * SharedPreferences file ("USER_PROFILE" as Gson JSON, "USER_PROFILE_TIME" when it was stored);
 * null when signed out.
 */
class FestivalStore(val context: Context, private val gson: Gson) {

    private val preferences: SharedPreferences = PreferenceUtils.getSharedPreferences(context)

    private val profile = MutableStateFlow(read())

    private fun read(): UserProfile? =
        preferences.getString(KEY_PROFILE, null)?.let { gson.fromJson(it, UserProfile::class.java) }

    /** The profile, again after every change. */
    val profileFlow: StateFlow<UserProfile?>
        get() = profile.asStateFlow()

    fun getProfile(): UserProfile? = profile.value

    /** Keeps the profile (null forgets it: signed out). */
    suspend fun updateProfile(userProfile: UserProfile?) {
        val editor = preferences.edit()
        if (userProfile == null) {
            editor.remove(KEY_PROFILE).remove(KEY_PROFILE_TIME)
        } else {
            editor.putString(KEY_PROFILE, gson.toJson(userProfile)).putLong(KEY_PROFILE_TIME, System.currentTimeMillis())
        }
        editor.apply()
        profile.value = userProfile
    }

    /** True when no profile is kept or it is older than a day (time to download it again). */
    fun isExpired(): Boolean {
        if (profile.value == null) return true
        val storedAt = preferences.getLong(KEY_PROFILE_TIME, 0L)
        return System.currentTimeMillis() - storedAt > TimeUnit.DAYS.toMillis(1)
    }

    companion object {
        const val KEY_PROFILE = "USER_PROFILE"
        const val KEY_PROFILE_TIME = "USER_PROFILE_TIME"
    }
}
