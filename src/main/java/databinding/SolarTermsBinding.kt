package databinding

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.databinding.Observable
import androidx.databinding.ObservableList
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

    private val listCallback = object : ObservableList.OnListChangedCallback<ObservableList<SolarTerm>>() {
        override fun onChanged(sender: ObservableList<SolarTerm>) = show(sender)
        override fun onItemRangeChanged(sender: ObservableList<SolarTerm>, start: Int, count: Int) = show(sender)
        override fun onItemRangeInserted(sender: ObservableList<SolarTerm>, start: Int, count: Int) = show(sender)
        override fun onItemRangeMoved(sender: ObservableList<SolarTerm>, from: Int, to: Int, count: Int) = show(sender)
        override fun onItemRangeRemoved(sender: ObservableList<SolarTerm>, start: Int, count: Int) = show(sender)
    }

    private var viewModel: SolarTermsViewModel? = null

    init {
        root.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                viewModel?.let {
                    it.solarTerms.addOnListChangedCallback(listCallback)
                    show(it.solarTerms)
                }
            }

            override fun onViewDetachedFromWindow(v: View) {
                viewModel?.solarTerms?.removeOnListChangedCallback(listCallback)
            }
        })
    }

    private fun show(items: List<SolarTerm>) {
        (recyclerviewSolarTerm.adapter as? SolarTermsAdapter)?.setItems(items)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (value is SolarTermsViewModel) {
            viewModel?.solarTerms?.removeOnListChangedCallback(listCallback)
            viewModel = value
            if (root.isAttachedToWindow) value.solarTerms.addOnListChangedCallback(listCallback)
            show(value.solarTerms)
        }
        return super.setVariable(variableId, value)
    }
}
