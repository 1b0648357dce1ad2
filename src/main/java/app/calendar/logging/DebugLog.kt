package app.calendar.logging

/** Debug-level log line through [logging.AppLogger]. */
fun debugLog(message: String) = logging.AppLogger.debug(message)
