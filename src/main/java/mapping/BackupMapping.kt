package mapping

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.data.calendarnotes.BirthdayData
import com.velrobex.yunocalendar.data.calendarnotes.NoteData
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom

/** The notes as a backup holds them. */
fun List<CalendarNotesRoom>.toNoteList(): List<NoteData> = map { NoteData(it.id, it.notes, it.reminderEnabled) }

/** The birthdays as a backup holds them. */
fun List<Birthday?>.toBirthdayList(): List<BirthdayData> = filterNotNull().map { BirthdayData(it.dateKey, it.content) }
