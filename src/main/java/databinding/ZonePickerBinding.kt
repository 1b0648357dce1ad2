package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.japancalendar.R
import zonelist.ZoneAdapter
import zonemodel.ZonePickerViewModel

/**
 * The binding of the zone picker's layout (activity_region_zone_picker): its views, and the zone names
 * of the view model set on it shown in the recycler view's adapter.
 */
class ZonePickerBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val recyclerZone: RecyclerView = root.findViewById<RecyclerView>(R.id.recycler_zone)!!

    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<String>>() {
        override fun onChanged(sender: ObservableList<String>) = show(sender)
        override fun onItemRangeChanged(sender: ObservableList<String>, start: Int, count: Int) = show(sender)
        override fun onItemRangeInserted(sender: ObservableList<String>, start: Int, count: Int) = show(sender)
        override fun onItemRangeMoved(sender: ObservableList<String>, from: Int, to: Int, count: Int) = show(sender)
        override fun onItemRangeRemoved(sender: ObservableList<String>, start: Int, count: Int) = show(sender)
    }

    private var viewModel: ZonePickerViewModel? = null

    init {
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                viewModel?.let {
                    it.zoneQuery.addOnListChangedCallback(listCallback)
                    show(it.zoneQuery)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel?.zoneQuery?.removeOnListChangedCallback(listCallback)
            }
        })
    }

    private fun show(items: List<String>) {
        (recyclerZone.adapter as? ZoneAdapter)?.setItems(items)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is ZonePickerViewModel) {
            viewModel?.zoneQuery?.removeOnListChangedCallback(listCallback)
            viewModel = value
            if (root.isAttachedToWindow) value.zoneQuery.addOnListChangedCallback(listCallback)
            show(value.zoneQuery)
        }
        return super.setVariable(variableId, value)
    }
}
