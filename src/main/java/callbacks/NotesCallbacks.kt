package callbacks

import androidx.viewpager.widget.ViewPager
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import pager.NotesPagerAdapter

/** A tap on a day of a notes list returns its date; a long tap offers its options. */
class NotesAdapterListener(private val activity: MainNotesActivity) {
    fun onNoteClick(note: CalendarNotes2, position: Int) = activity.returnSelectedDate(note.calendar)

    fun onNoteLongClick(note: CalendarNotes2, position: Int) = activity.showNoteOptions(note, position)
}

/** The year page shown loads its notes, marking the day [dateKey]. */
class NotesPageChangeListener(
    private val adapter: NotesPagerAdapter,
    private val activity: MainNotesActivity,
    private val dateKey: String,
) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        activity.refreshPageNotes(adapter.getPageTitle(position).toString().toInt(), position, dateKey)
    }
}

/** The options of a note: 0 edits it, 1 deletes its day's notes. */
class NoteOptionsListener(
    private val activity: MainNotesActivity,
    private val note: CalendarNotes2,
    private val position: Int,
) : (Int) -> Unit {
    override fun invoke(which: Int) {
        when (which) {
            0 -> activity.viewModel.showNote(note)
            1 -> activity.viewModel.deleteNote(note.calendar)
        }
    }
}
