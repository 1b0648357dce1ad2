/*
 * Lets code in package prefs use PreferenceUtils under the name Preferences.
 */
package prefs

typealias Preferences = prefs.PreferenceUtils
