package calendarext

import dateutil.DateFormatter
import java.util.Calendar

/** The date formatted with [pattern]. */
fun Calendar.toDateString(pattern: String): String = DateFormatter.format(this, pattern)
