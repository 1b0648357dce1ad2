/*
 * Makes app.calendar.text.TextItem reachable as TextItem from the text package.
 */
package text

typealias TextItem = app.calendar.text.TextItem
