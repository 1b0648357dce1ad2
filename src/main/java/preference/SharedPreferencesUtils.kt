/*
 * Lets the preference package refer to prefs.PreferenceUtils as SharedPreferencesUtils.
 */
package preference

typealias SharedPreferencesUtils = prefs.PreferenceUtils
