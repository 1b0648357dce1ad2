/*
 * DebugLog names the same AppLogger object, not a separate debug-only logger.
 */
package logging

typealias DebugLog = logging.AppLogger
