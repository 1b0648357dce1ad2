/*
 * Makes logging.AppLogger reachable as AppLogger from the util package.
 */
package util

typealias AppLogger = logging.AppLogger
