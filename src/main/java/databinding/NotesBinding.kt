/*
 * When a MainNotesViewModel is set, bind ties the model's flags and texts to the notes screen's
 * views through onChange, which registers a callback and then applies the current value. While
 * isNewNote is true, the recycler view shows and the tabs and pager are gone, and the note input
 * shows while editing. The note text goes both ways. Each change to the model's note list is
 * handed whole to the recycler's NotesAdapter.
 */
package databinding

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesViewModel
import notelist.NotesAdapter

/**
 * The binding of the notes screen's layout (activity_notes): the year pages, or the search results
 * while a search is open; the new note's date and text while one is written; the reminder line.
 */
class NotesBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val toolbar: Toolbar = root.findViewById(R.id.toolbar)!!
    val tabLayout: TabLayout = root.findViewById(R.id.tab_layout)!!
    val viewPager: ViewPager = root.findViewById(R.id.view_pager)!!
    val recyclerView: RecyclerView = root.findViewById(R.id.recycler_view)!!
    val layoutNoteInput: View = root.findViewById(R.id.layout_note_input)!!
    val textNoteDate: TextView = root.findViewById(R.id.text_note_date)!!
    val editNote: EditText = root.findViewById(R.id.edit_note)!!
    val textReminderSummary: TextView = root.findViewById(R.id.text_reminder_summary)!!

    /**
     * Runs show once right away, then again on each property change, on the thread that makes the
     * change.
     */
    private fun Observable.onChange(show: () -> Unit) {
        addOnPropertyChangedCallback(object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable, propertyId: Int) = show()
        })
        show()
    }

    /**
     * The view shows when the flag equals shown and is GONE otherwise. Passing shown=false gives
     * the inverse, used for the tabs and pager.
     */
    private fun ObservableBoolean.visible(view: View, shown: Boolean = true) =
        onChange { view.visibility = if (get() == shown) View.VISIBLE else View.GONE }

    /**
     * Sets the text only when it differs from the field, with null counting as empty, so echoing
     * the user's own typing back does not set the text again.
     */
    private fun ObservableField<String>.shownIn(view: TextView) =
        onChange { if (view.text.toString() != get().orEmpty()) view.text = get() }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is MainNotesViewModel) bind(value)
        return super.setVariable(variableId, value)
    }

    private fun bind(model: MainNotesViewModel) {
        model.isNewNote.visible(recyclerView)
        model.isNewNote.visible(tabLayout, false)
        model.isNewNote.visible(viewPager, false)
        model.isEditing.visible(layoutNoteInput)
        model.dateText.shownIn(textNoteDate)
        model.noteContent.shownIn(editNote)
        model.titleText.shownIn(textReminderSummary)
        val color: ObservableInt = model.textColor
        // The model's textColor holds a colour resource id, which is resolved with ContextCompat
        // against the root's context.
        color.onChange { textReminderSummary.setTextColor(ContextCompat.getColor(root.context, color.get())) }
        textNoteDate.setOnClickListener { model.pickDate() }
        textReminderSummary.setOnClickListener { model.navigator?.openReminderSettings() }
        editNote.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Writes only on a real difference. Together with the check in shownIn, this stops the
            // field and the edit text from updating each other without end.
            override fun afterTextChanged(s: Editable?) {
                if (model.noteContent.get() != s.toString()) model.noteContent.set(s.toString())
            }
        })
        // Every kind of change, even a single insert, passes the whole list to show. No call is
        // made at bind time, so nothing from the list appears until its first change.
        model.observableItemArrayList.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<CalendarNotes2>>() {
            override fun onChanged(sender: ObservableList<CalendarNotes2>) = show(sender)
            override fun onItemRangeChanged(sender: ObservableList<CalendarNotes2>, start: Int, count: Int) = show(sender)
            override fun onItemRangeInserted(sender: ObservableList<CalendarNotes2>, start: Int, count: Int) = show(sender)
            override fun onItemRangeMoved(sender: ObservableList<CalendarNotes2>, from: Int, to: Int, count: Int) = show(sender)
            override fun onItemRangeRemoved(sender: ObservableList<CalendarNotes2>, start: Int, count: Int) = show(sender)
        })
    }

    /**
     * Does nothing when the recycler has no adapter, or when its adapter is not a NotesAdapter.
     */
    private fun show(notes: List<CalendarNotes2>) {
        (recyclerView.adapter as? NotesAdapter)?.notes = notes
    }
}
