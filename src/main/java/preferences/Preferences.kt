/*
 * Another name in the preferences package for the same prefs.PreferenceUtils object.
 */
package preferences

typealias Preferences = prefs.PreferenceUtils
