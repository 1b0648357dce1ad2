/*
 * Gives the data model's CalendarCellItem a name in this package.
 */
package gm

typealias CalendarCellItem = com.velrobex.calendar2u.data.model.CalendarCellItem
