/*
 * TextItem here names the type app.calendar.text.TextItem.
 */
package app.ui.items

typealias TextItem = app.calendar.text.TextItem
