package notelist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import callbacks.NotesAdapterListener
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The rows of a notes list: a month header (an entry with empty notes) or a day with its notes,
 * its date with the year when [showYear]. A tap on a day hands it to [listener], a long tap asks
 * for its options.
 */
class NotesAdapter(notes: ArrayList<CalendarNotes2>, private val showYear: Boolean) : RecyclerView.Adapter<NotesAdapter.Holder>() {
    var listener: NotesAdapterListener? = null

    var notes: List<CalendarNotes2> = notes
        set(value) {
            field = ArrayList(value)
            notifyDataSetChanged()
        }

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun isHeader(position: Int): Boolean = notes.getOrNull(position)?.notes.isNullOrEmpty()

    override fun getItemCount(): Int = notes.size

    override fun getItemViewType(position: Int): Int = if (isHeader(position)) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_note, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val note = notes[position]
        val locale = Locale.getDefault()
        holder.text.text = when {
            !isHeader(position) ->
                SimpleDateFormat(if (showYear) "d MMM yyyy" else "d MMM", locale).format(note.calendar.time) + "  " + note.notes
            note.dateKey.length == 8 -> SimpleDateFormat("LLLL yyyy", locale).format(note.calendar.time)
            else -> ""
        }
        if (isHeader(position)) return
        holder.text.setOnClickListener { listener?.onNoteClick(note, holder.bindingAdapterPosition) }
        holder.text.setOnLongClickListener { listener?.onNoteLongClick(note, holder.bindingAdapterPosition); true }
    }
}
