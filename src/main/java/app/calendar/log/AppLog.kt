/*
 * Lets this package name logging.AppLogger as AppLog, with no behaviour added.
 */
package app.calendar.log

typealias AppLog = logging.AppLogger
