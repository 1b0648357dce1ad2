package app.calendar.repository

import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings

/**
 * Two combine steps of the personal events. Kind 0 ([owner] the events repository): the events
 * without the filtered-out calendars. Kind 2 ([owner] the flag the caller got): the settings with
 * the events, shown only while the flag and the settings' personal-events switch are both on.
 */
class PersonalEventsTransform(private val owner: Any?, private val kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(first: Any?, second: Any?): Any? =
        if (kind == 0) {
            @Suppress("UNCHECKED_CAST")
            val filters = second as Set<Long>
            (first as List<*>).filter { (it as NcCalendarEvent).ncCalendarAccount?.id !in filters }
        } else {
            val settings = first as AccountSettings
            Pair(owner == true && settings.showPersonalEventsView, second)
        }
}
