/*
 * Wraps one SharedPreferences file, named after the package with "_preferences" appended, in typed
 * get and put calls. Each Context overload opens that file and delegates to the SharedPreferences
 * overload, so both paths behave the same. Writes go through apply, which updates the in-memory
 * values at once and writes to disk in the background. The set methods are aliases of the put
 * methods, and @JvmOverloads lets Java callers leave out the default value.
 */
package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one SharedPreferences file and its typed reads and writes. Each call takes either a
 * Context (the app's file is opened) or the SharedPreferences themselves.
 */
object PreferenceUtils {

    /** The app's preferences file (the one that `getDefaultSharedPreferences` names). */
    @JvmStatic
    fun getSharedPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

    /**
     * A missing key returns defaultValue, while a key stored with another type makes getBoolean
     * throw ClassCastException.
     */
    @JvmStatic
    fun getBoolean(context: Context, key: String, defaultValue: Boolean): Boolean =
        getBoolean(getSharedPreferences(context), key, defaultValue)

    @JvmStatic
    fun getBoolean(preferences: SharedPreferences, key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    @JvmStatic
    fun putBoolean(context: Context, key: String, value: Boolean) =
        putBoolean(getSharedPreferences(context), key, value)

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        // apply returns before the write reaches disk, but a read made right after already sees
        // the new value.
        preferences.edit().putBoolean(key, value).apply()
    }

    @JvmStatic
    fun setBoolean(context: Context, key: String, value: Boolean) = putBoolean(context, key, value)

    @JvmStatic
    @JvmOverloads
    fun getString(context: Context, key: String, defaultValue: String? = null): String? =
        getString(getSharedPreferences(context), key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getString(preferences: SharedPreferences, key: String, defaultValue: String? = null): String? =
        preferences.getString(key, defaultValue)

    @JvmStatic
    fun putString(context: Context, key: String, value: String?) =
        putString(getSharedPreferences(context), key, value)

    @JvmStatic
    fun putString(preferences: SharedPreferences, key: String, value: String?) {
        // A null value removes the key, so a later getString returns the default.
        preferences.edit().putString(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getLong(context: Context, key: String, defaultValue: Long = 0L): Long =
        getLong(getSharedPreferences(context), key, defaultValue)

    /**
     * A missing key gives 0 unless the caller passes another default.
     */
    @JvmStatic
    @JvmOverloads
    fun getLong(preferences: SharedPreferences, key: String, defaultValue: Long = 0L): Long =
        preferences.getLong(key, defaultValue)

    @JvmStatic
    fun putLong(context: Context, key: String, value: Long) =
        putLong(getSharedPreferences(context), key, value)

    @JvmStatic
    fun putLong(preferences: SharedPreferences, key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    @JvmStatic
    fun setLong(context: Context, key: String, value: Long) = putLong(context, key, value)

    /** Keeps the user's birthday (epoch millis; null clears it) under "birthdayDataKey". */
    @JvmStatic
    fun saveBirthdayDate(context: Context, birthdayMillis: Long?) =
        putLong(context, BIRTHDAY_KEY, birthdayMillis ?: 0L)

    /**
     * saveBirthdayDate stores a null birthday as 0L under this key, which is also what getLong
     * returns for a missing key, so both read back as 0.
     */
    const val BIRTHDAY_KEY = "birthdayDataKey"
}
