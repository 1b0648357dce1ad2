/*
 * PreferenceUtils here names the type prefs.PreferenceUtils.
 */
package app.prefs

typealias PreferenceUtils = prefs.PreferenceUtils
