/*
 * AppLogger here is the same type as logging.AppLogger.
 */
package app.logging

typealias AppLogger = logging.AppLogger
