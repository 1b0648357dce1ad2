/*
 * Lets the ui package use app.calendar.helpers.ActionBarHelper under its simple name.
 */
package ui

typealias ActionBarHelper = app.calendar.helpers.ActionBarHelper
