/*
 * Gives app.calendar.helpers.ActionBarHelper this name inside the app.ui package.
 */
package app.ui

typealias ActionBarHelper = app.calendar.helpers.ActionBarHelper
