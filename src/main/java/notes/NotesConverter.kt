/*
 * Mirrors mapping.BackupMapping in the other direction: each NoteData becomes a CalendarNotesRoom
 * with the same id, notes and reminder flag, and each BirthdayData becomes a Birthday with its
 * date key and content, in the same order.
 */
package notes

import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.data.calendarnotes.BirthdayData
import com.velrobex.yunocalendar.data.calendarnotes.NoteData
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom

/** Turns the content of a backup back into the local records. */
object NotesConverter {
    @JvmStatic
    fun toNoteList(notes: List<NoteData>): List<CalendarNotesRoom> = notes.map { CalendarNotesRoom(it.id, it.notes, it.reminderEnabled) }

    @JvmStatic
    fun toBirthdayList(birthdays: List<BirthdayData>): List<Birthday> = birthdays.map { Birthday(it.dateKey, it.content) }
}
