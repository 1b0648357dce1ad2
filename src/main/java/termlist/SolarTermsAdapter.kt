package termlist

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The rows of the solar terms list: a month header (an entry with an empty key) or a term with
 * its day, named in [appLanguage].
 */
class SolarTermsAdapter(private val items: MutableList<SolarTerm>) : RecyclerView.Adapter<SolarTermsAdapter.Holder>() {
    var countryCode: String = ""
    var appLanguage: String = ""

    /** Called with the position, the term and the row's view on a tap. */
    var itemClickListener: ((Int, SolarTerm, TextView) -> Unit)? = null

    /** The click and dismiss role that a MultiRoleHandler forwards to. */
    @JvmField
    var listener: app.ui.routing.MultiRoleHandler? = null

    /** Hears that the list asks to start (ListenerAdapter forwards its onStart here). */
    @JvmField
    var startListener: listeners.StartListener? = null

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(terms: List<SolarTerm>) {
        items.clear()
        items.addAll(terms)
        notifyDataSetChanged()
    }

    /** Whether the row at [position] is a month header (taps on it do nothing). */
    fun checkOwnedPosition(position: Int): Boolean = isHeader(position)

    fun isHeader(position: Int): Boolean = items.getOrNull(position)?.key.isNullOrEmpty()

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = if (isHeader(position)) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_solar_term, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val term = items[position]
        val locale = Locale.forLanguageTag(appLanguage.ifEmpty { "en" })
        holder.text.text = if (isHeader(position)) {
            SimpleDateFormat("LLLL yyyy", locale).format(term.calendar.time)
        } else {
            SimpleDateFormat("d MMM", locale).format(term.calendar.time) + "  " + term.titleFor(appLanguage)
        }
        holder.text.setOnClickListener { itemClickListener?.invoke(holder.bindingAdapterPosition, term, holder.text) }
    }
}
