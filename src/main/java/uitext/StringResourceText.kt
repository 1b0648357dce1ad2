/*
 * Lets the uitext package call app.calendar.text.StringResource by the name StringResourceText.
 */
package uitext

typealias StringResourceText = app.calendar.text.StringResource
