package zonelist

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The rows of the zone list: one zone name each. */
class ZoneAdapter(private val items: ArrayList<String>) : RecyclerView.Adapter<ZoneAdapter.Holder>() {
    /** Called with the position, the zone name and the row's view on a tap. */
    var listener: ((Int, String, TextView) -> Unit)? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(zones: List<String>) {
        items.clear()
        items.addAll(zones)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context).apply { setPadding(48, 32, 48, 32) })

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.text.text = items[position]
        holder.text.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) listener?.invoke(pos, items[pos], holder.text)
        }
    }
}
