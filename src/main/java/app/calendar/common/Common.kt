@file:JvmName("CommonKt")

package app.calendar.common

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The calendar's time as [pattern] (in the device locale). */
fun format(calendar: Calendar, pattern: String): String = SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.time)
