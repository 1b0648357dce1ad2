/*
 * Gives the app.calendar.locale LocaleSupport type a name in this package.
 */
package common

typealias LocaleSupport = app.calendar.locale.LocaleSupport
