package specialday

import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2

/** The special days of a date that a calendar cell shows: birthdays, notes and personal events. */
data class BirthdayItem(val date: BirthdayDate)

/** A birthday: key + "MMdd" is its date key; name is the person's name. */
data class BirthdayDate(val key: String, val month: Int, val day: Int, val name: String)

data class NoteItem(val note: CalendarNotes2)

data class PersonalEventItem(val event: NcCalendarEvent)
