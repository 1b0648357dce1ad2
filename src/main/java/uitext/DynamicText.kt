/*
 * Lets the uitext package call app.calendar.text.TextItem by the name DynamicText.
 */
package uitext

typealias DynamicText = app.calendar.text.TextItem
