/*
 * Lets code in package prefs use PreferenceUtils under the name PrefsUtils.
 */
package prefs

typealias PrefsUtils = prefs.PreferenceUtils
