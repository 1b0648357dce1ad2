/*
 * ErrorLogger is another name for logging.AppLogger, not a separate logger.
 */
package app.logging

typealias ErrorLogger = logging.AppLogger
