/*
 * Makes app.calendar.text.StringResource reachable as StringResource from the text package.
 */
package text

typealias StringResource = app.calendar.text.StringResource
