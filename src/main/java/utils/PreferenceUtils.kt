/*
 * Makes prefs.PreferenceUtils reachable as PreferenceUtils from the utils package.
 */
package utils

typealias PreferenceUtils = prefs.PreferenceUtils
