package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.model.SolarTerm
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsViewModel
import termlist.SolarTermsAdapter

/**
 * The binding of the solar terms screen's layout (activity_solar_terms): its views, and the list
 * of the view model set on it shown in the recycler view's adapter.
 */
class SolarTermsBinding(root: View) : androidx.databinding.ViewDataBinding(root) {
    val toolbar: Toolbar = root.findViewById<Toolbar>(R.id.toolbar)!!
    val recyclerviewSolarTerm: RecyclerView = root.findViewById<RecyclerView>(R.id.recyclerview_solar_term)!!

    private val items = ListFollower<SolarTerm>(root) { (recyclerviewSolarTerm.adapter as? SolarTermsAdapter)?.setItems(it) }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is SolarTermsViewModel) items.list = value.solarTerms
        return super.setVariable(variableId, value)
    }
}
