/*
 * Gives logging.AppLogger the same name inside app.calendar.logging.
 */
package app.calendar.logging

typealias AppLogger = logging.AppLogger
