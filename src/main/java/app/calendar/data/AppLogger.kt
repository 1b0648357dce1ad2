package app.calendar.data

typealias AppLogger = logging.AppLogger
