/*
 * Alias for PreferenceUtils; AppUtils and SharedPrefs both resolve to that object.
 */
package app.account

typealias AppUtils = prefs.PreferenceUtils
