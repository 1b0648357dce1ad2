/*
 * Lets code in app.locale use the calendar LocaleSupport by this name.
 */
package app.locale

typealias LocaleSupport = app.calendar.locale.LocaleSupport
