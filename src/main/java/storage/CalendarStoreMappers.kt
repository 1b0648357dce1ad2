package storage

import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.Continuation
import repository.PersonalEventStore

/** Reads the device-calendar events (by day) when the store reports an update. */
class CalendarStoreLoader(private val store: PersonalEventStore, continuation: Continuation<*>?) :
    suspend (Any?) -> Any? {
    override suspend fun invoke(update: Any?): Any? = store.loadAll()
}

/** Picks the events of the calendar's day out of the events by day. */
class CalendarStoreDayMapper(
    private val store: PersonalEventStore,
    private val calendar: Calendar,
    continuation: Continuation<*>?,
) : suspend (Any?) -> Any? {
    override suspend fun invoke(eventsByDay: Any?): Any? {
        val dateKey = SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time)
        @Suppress("UNCHECKED_CAST")
        return (eventsByDay as? Map<String, List<NcCalendarEvent>>)?.get(dateKey).orEmpty()
    }
}
