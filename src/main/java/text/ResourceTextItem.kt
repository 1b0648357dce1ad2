/*
 * Lets the text package call app.calendar.text.StringResource by the name ResourceTextItem.
 */
package text

typealias ResourceTextItem = app.calendar.text.StringResource
