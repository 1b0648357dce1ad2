package event

import app.calendar.data.CalendarEntity
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.util.TreeMap
import kotlin.coroutines.Continuation

/** Puts a day's kept events together with the settings: (events, account settings, reminder settings). */
class DayItemsCombiner(arity: Int, continuation: Continuation<*>?) : suspend (Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(items: Any?, primary: Any?, secondary: Any?): Any? = Triple(items, primary, secondary)
}

/** The day's kept events when the settings show festivals and holidays, else none. */
class DayItemsMapper(
    private val repository: EventRepository,
    private val dateKey: String,
    continuation: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(combined: Any?): Any? {
        val (items, primary, _) = combined as Triple<*, *, *>
        val settings = primary as? AccountSettings
        return if (settings == null || settings.showFestivalsView) (items as? List<*>).orEmpty() else emptyList<Any?>()
    }
}

/** A month's kept events by yyyyMMdd day. */
class MonthItemsMapper(arity: Int, continuation: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(items: Any?): Any? =
        (items as? List<*>).orEmpty().filterIsInstance<CalendarEntity>().groupBy { it.date.toString() }
}

/**
 * Merges a month's device-calendar events and kept events by day, each as the account settings
 * show them (personal events with the personal-event icon on, the rest with the festivals view).
 */
class MonthEventsCombiner(arity: Int, private val kind: Int, continuation: Continuation<*>?) :
    suspend (Any?, Any?, Any?, Any?) -> Any? {
    override suspend fun invoke(monthEvents: Any?, monthItems: Any?, primary: Any?, secondary: Any?): Any? {
        val settings = primary as? AccountSettings
        val merged = HashMap<String, MutableList<Any?>>()
        if (settings == null || settings.enablePersonalEventIcon) {
            (monthEvents as? Map<*, *>).orEmpty().forEach { (day, events) ->
                merged.getOrPut(day.toString()) { ArrayList() }.addAll((events as? List<*>).orEmpty())
            }
        }
        if (settings == null || settings.showFestivalsView) {
            (monthItems as? Map<*, *>).orEmpty().forEach { (day, items) ->
                merged.getOrPut(day.toString()) { ArrayList() }.addAll((items as? List<*>).orEmpty())
            }
        }
        return merged
    }
}

/** The merged events by day, in date order. */
class MonthEventsMapper(arity: Int, continuation: Continuation<*>?) : suspend (Any?) -> Any? {
    override suspend fun invoke(eventsByDay: Any?): Any? = TreeMap((eventsByDay as? Map<*, *>).orEmpty().mapKeys { it.key.toString() })
}
