package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import dateutil.DateFormatter
import java.util.Calendar
import kotlin.coroutines.Continuation

/** The notes of the day among a list of notes (null when the day has none). */
class DayNotesMapper(
    private val repository: CalendarRepository,
    private val calendar: Calendar,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(notes: Any?): Any? {
        val dateKey = DateFormatter.format(calendar.time, "yyyyMMdd")
        return (notes as? List<*>)?.filterIsInstance<CalendarNotes2>()?.firstOrNull { it.dateKey == dateKey }
    }
}

/** The day's data once the state flag and the settings are known. */
class DayDataCombiner(
    private val repository: CalendarRepository,
    private val calendar: Calendar,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(state: Any?, settings: Any?, dayData: Any?): Any? = dayData
}

/** The month's state once the settings and the state flag are known. */
class MonthStateCombiner(
    @Suppress("UNUSED_PARAMETER") arity: Int,
    private val repository: CalendarRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(monthState: Any?, settings: Any?, state: Any?): Any? = monthState
}

/** What the day view shows of a date: its stored data, its notes, its device-calendar events and its kept events. */
data class DayState(val dayData: Any?, val notes: Any?, val deviceEvents: Any?, val items: Any?)

/** Puts the four sources of a day together (observeCalendar). */
class DayStateCombiner(
    private val repository: CalendarRepository,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(dayData: Any?, notes: Any?, deviceEvents: Any?, items: Any?): Any? =
        DayState(dayData, notes, deviceEvents, items)
}
