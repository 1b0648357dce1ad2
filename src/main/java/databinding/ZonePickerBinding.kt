package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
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

    private val items = ListFollower<String>(root) { (recyclerZone.adapter as? ZoneAdapter)?.setItems(it) }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is ZonePickerViewModel) items.list = value.zoneQuery
        return super.setVariable(variableId, value)
    }
}
