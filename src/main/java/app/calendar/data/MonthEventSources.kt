package app.calendar.data

import db.LocalCalendarStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import region.RegionUtils
import repository.PersonalEventStore

/** The event lists observeEvents(year, month) merges: the kept events and the device-calendar events. */
class MonthEventSources(
    private val localStore: LocalCalendarStore,
    private val personalEvents: PersonalEventStore,
) {
    /** The events kept for a year. */
    fun observeByYear(year: Int): Flow<List<UserEvent>> =
        localStore.getEventFlow(year).map { list -> list.orEmpty().map { UserEvent(it.date.toString(), it.title) } }

    /** Every kept event, of the region in use. */
    inner class LocalSource {
        fun observeAll(): Flow<List<UserEvent>> =
            localStore.getLocalFlow().map { list ->
                val region = RegionUtils.getCurrentRegion()
                list.orEmpty().map { UserEvent(it.date.toString(), it.title, region) }
            }
    }

    val localSource = LocalSource()

    /** The device-calendar events read last. */
    fun observeAll(): Flow<List<UserEvent>> =
        personalEvents.updates.map {
            personalEvents.loadAll().flatMap { (dateKey, events) -> events.map { UserEvent(dateKey, it.title) } }
        }
}
