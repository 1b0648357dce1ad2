/*
 * Logger is an alias: every Logger call runs AppLogger's Timber-backed methods.
 */
package logging

typealias Logger = logging.AppLogger
