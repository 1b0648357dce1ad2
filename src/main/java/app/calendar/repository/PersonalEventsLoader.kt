package app.calendar.repository

import com.velrobex.calendardatamodel.model.event.NcCalendarEvent

/** Loads the upcoming device-calendar events (the value is the sync that asked for it). */
class PersonalEventsLoader(private val repository: PersonalEventsRepositoryImpl) : suspend (Long) -> List<NcCalendarEvent> {
    override suspend fun invoke(sync: Long): List<NcCalendarEvent> =
        repository.upcomingEvents(PersonalEventsRepositoryImpl.UPCOMING_DAYS)
            .filter { it.ncCalendarAccount?.id !in repository.filtersFlow.value }
}
