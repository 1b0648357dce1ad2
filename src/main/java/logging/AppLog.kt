/*
 * AppLog is another name for AppLogger, so calls reach Timber.
 */
package logging

typealias AppLog = logging.AppLogger
