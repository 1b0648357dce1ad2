/*
 * Makes prefs.PreferenceUtils usable under its own name from the preferences package.
 */
package preferences

typealias PreferenceUtils = prefs.PreferenceUtils
