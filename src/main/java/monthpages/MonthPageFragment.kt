/*
 * Builds a month page in code: a title TextView over a seven-column RecyclerView grid, both fed
 * from a fragment-scoped CalendarMonthViewModel. onViewCreated asks the view model for the page's
 * year and month, then collects its month data while the view is started. The view model's
 * monthTitle and calendarCellItems push their changes into the title and the CellAdapter through
 * callbacks, which onDestroyView removes. Between onStart and onStop the page listens on the
 * default EventBus for the zoom event; it toggles zoomed only when the event's position equals its
 * own index, and then rebinds every cell.
 */
package monthpages

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.Observable
import androidx.databinding.ObservableList
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.loaders.moonPhaseShapes
import calendarcell.CalendarCellItem
import com.joanzapata.iconify.Iconify
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick
import com.velrobex.yunocalendar.revamp.ui.calendarmonth.CalendarMonthViewModel
import kotlinx.coroutines.launch
import listeners.CellClickListener
import listeners.DetailsListener
import listeners.MonthYearPickerListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import java.text.DateFormatSymbols

/**
 * A month page of the interactive screen: the month's title (tap: pick another month or year) and
 * its grid of cells (tap: the cell's details), from CalendarMonthViewModel. The zoom menu item
 * enlarges the grid of the page shown.
 */
class MonthPageFragment : Fragment() {

    companion object {
        /** [month] is 1-based; [index] is the page's position in the pager. */
        @JvmStatic
        fun newInstance(year: Int, month: Int, selected: Boolean, inlineMode: Boolean, index: Int) = MonthPageFragment().apply {
            // Everything the page needs is in the arguments, so a page the system recreates reads
            // back the same year, month, flags and index.
            arguments = Bundle().apply {
                putInt("year", year)
                putInt("month", month)
                putBoolean("selected", selected)
                putBoolean("inlineMode", inlineMode)
                putInt("index", index)
            }
        }
    }

    /**
     * The host sets these; if the picker or cell listener is null, the matching tap does nothing.
     */
    var monthYearPickerListener: MonthYearPickerListener? = null
    var cellActionListener: CellClickListener? = null
    var detailsListener: DetailsListener? = null

    /**
     * These read the arguments on every access, and requireArguments throws if the fragment was
     * made without newInstance.
     */
    val year get() = requireArguments().getInt("year")
    val month get() = requireArguments().getInt("month")
    val index get() = requireArguments().getInt("index")

    /** Whether the zoom menu item enlarged the grid. */
    var zoomed = false
        private set

    /**
     * The default owner of viewModels is this fragment, so each page gets its own view model,
     * built by the activity's default factory.
     */
    private val viewModel: CalendarMonthViewModel by viewModels(factoryProducer = { requireActivity().defaultViewModelProviderFactory })

    private lateinit var grid: RecyclerView

    private var titleCallback: Observable.OnPropertyChangedCallback? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val title = TextView(context).apply {
            textSize = 20f
            gravity = Gravity.CENTER
            // Passes the title's current text and two empty strings to the picker listener.
            setOnClickListener { monthYearPickerListener?.onPicked(text.toString(), "", "") }
        }
        // Runs only when monthTitle changes and reads yearTitle as it stands at that moment; until
        // the first change the title stays empty.
        titleCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                title.text = "${viewModel.monthTitle.get()} ${viewModel.yearTitle.get()}"
            }
        }.also { viewModel.monthTitle.addOnPropertyChangedCallback(it) }
        grid = RecyclerView(context).apply {
            layoutManager = GridLayoutManager(context, 7)
            adapter = CellAdapter(viewModel.calendarCellItems)
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(title)
            addView(grid)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The cast requires the host to be an AppCompatActivity.
        viewModel.displayContent(requireActivity() as AppCompatActivity, year, month, requireArguments().getBoolean("inlineMode"))
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collectMonth at stop and starts it again at start, so the
            // grid gets no updates while the page is stopped.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { viewModel.collectMonth() }
        }
    }

    override fun onDestroyView() {
        // The view model outlives the view; if both callbacks were left in place, it would keep
        // notifying the old TextView and adapter and keep them in memory.
        titleCallback?.let { viewModel.monthTitle.removeOnPropertyChangedCallback(it) }
        titleCallback = null
        (grid.adapter as? CellAdapter)?.let { it.items.removeOnListChangedCallback(it.listCallback) }
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe
    fun onEvent(event: OnZoomMenuClick) {
        // Every registered page receives each zoom event, and only the page whose pager index
        // equals event.position reacts; for example, position 2 toggles the page made with index
        // 2.
        if (event.position != index) return
        zoomed = !zoomed
        // A full rebind applies the new text size (22 when zoomed, 14 otherwise) to every visible
        // cell.
        grid.adapter?.notifyDataSetChanged()
    }

    /**
     * An inner class, so binding can read the page's zoomed flag and cellActionListener.
     */
    private inner class CellAdapter(val items: ObservableList<CalendarCellItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val listCallback: ObservableList.OnListChangedCallback<ObservableList<CalendarCellItem>>

        init {
            // Any change to the cell list, however small, rebinds every cell.
            listCallback = object : ObservableList.OnListChangedCallback<ObservableList<CalendarCellItem>>() {
                override fun onChanged(sender: ObservableList<CalendarCellItem>) = notifyDataSetChanged()
                override fun onItemRangeChanged(sender: ObservableList<CalendarCellItem>, start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeInserted(sender: ObservableList<CalendarCellItem>, start: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeMoved(sender: ObservableList<CalendarCellItem>, from: Int, to: Int, count: Int) = notifyDataSetChanged()
                override fun onItemRangeRemoved(sender: ObservableList<CalendarCellItem>, start: Int, count: Int) = notifyDataSetChanged()
            }
            items.addOnListChangedCallback(listCallback)
        }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { gravity = Gravity.CENTER; minLines = 2 }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            val cell = item.calCell
            val view = holder.itemView as TextView
            // The size is set on every bind because views are reused across cells.
            view.textSize = if (zoomed) 22f else 14f
            // A day: its festival, note icons (Iconify draws "{mdi-…}"), birthdays, personal events and moon phase.
            view.text = Iconify.compute(view.context, when (cell.type) {
                // shortWeekdays is indexed by Calendar's day constants (1 Sunday to 7 Saturday),
                // with index 0 empty, so dayOfWeek must use that scale.
                CalCell.VIEW_TYPE_WEEKDAY_LABEL -> DateFormatSymbols().shortWeekdays[cell.dayOfWeek]
                CalCell.VIEW_TYPE_BLANK -> ""
                else -> cell.day.toString() + (cell.festDays?.firstOrNull()?.title?.firstOrNull()?.let { "\n" + it.title } ?: "") +
                    listOf(item.noteItems.joinToString(""), item.birthdays.joinToString { it.content }, item.events.joinToString())
                        .filter { it.isNotEmpty() }.joinToString("") { "\n" + it }
            })
            // A resource id of 0 clears the drawable, so a reused view drops an old moon shape
            // when the label has no entry.
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, moonPhaseShapes[item.label] ?: 0)
            // A blank cell (no day) opens nothing.
            view.setOnClickListener(if (cell.type == CalCell.VIEW_TYPE_BLANK) null else View.OnClickListener { cellActionListener?.onClick(item, holder.bindingAdapterPosition) })
        }
    }
}
