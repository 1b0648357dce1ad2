/*
 * Alias for PreferenceUtils, the same object that AppUtils names.
 */
package app.account

typealias SharedPrefs = prefs.PreferenceUtils
