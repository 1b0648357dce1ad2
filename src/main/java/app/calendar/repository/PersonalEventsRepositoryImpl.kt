package app.calendar.repository

import android.Manifest
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import app.calendar.data.CalendarRepository
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import repository.PersonalEventStore

/**
 * The device calendar's events as the main screen lists them: [source] changes after every sync
 * of the calendars, [displayState] says whether the app may read them, [filtersFlow] holds the
 * calendars left out (by id).
 */
class PersonalEventsRepositoryImpl(val repository: CalendarRepository) {

    val store: PersonalEventStore get() = repository.calendarStore

    val scope: CoroutineScope get() = store.scope

    /** A new value after every sync of the device calendars. */
    val source: Flow<Long> get() = store.updates

    /** Whether the device calendars may be read. */
    val displayState: Flow<Boolean> get() = store.updates.map { canRead() }

    /** The calendars (by id) whose events are left out. */
    val filtersFlow = MutableStateFlow<Set<Long>>(emptySet())

    /** The events of the year around today, after every sync. */
    val eventsFlow: Flow<List<NcCalendarEvent>> get() = store.updates.map { store.loadAll().values.flatten() }

    fun canRead(): Boolean =
        ContextCompat.checkSelfPermission(repository.context, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED

    /** The events from now on for [days] days, in start order. */
    suspend fun upcomingEvents(days: Int): List<NcCalendarEvent> {
        val begin = System.currentTimeMillis()
        val end = begin + days * DAY_MILLIS
        return store.loadEvents(begin, end).values.flatten().sortedBy { it.startTime }
    }

    companion object {
        const val DAY_MILLIS = 24L * 60 * 60 * 1000
        const val UPCOMING_DAYS = 365
    }
}
