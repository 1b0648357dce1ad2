/*
 * A second name for PreferenceUtils inside its own prefs package.
 */
package prefs

typealias PrefUtils = prefs.PreferenceUtils
