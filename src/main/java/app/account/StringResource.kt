/*
 * Alias that brings app.calendar.text.StringResource into the app.account package under the same
 * name.
 */
package app.account

typealias StringResource = app.calendar.text.StringResource
