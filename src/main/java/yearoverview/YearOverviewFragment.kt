/*
 * Shows the twelve months of one year as lines of text, each with the count of holidays that the
 * data manager reports for that month. The year comes from the fragment arguments that newInstance
 * writes.
 */
package yearoverview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velrobex.yunocalendar.App
import java.text.DateFormatSymbols
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/** The year overview page of the interactive screen: each month of the year with its public holidays' count. */
class YearOverviewFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(year: Int, index: Int) = YearOverviewFragment().apply {
            // The "year" key written here is the one onCreateView reads back.
            arguments = Bundle().apply {
                putInt("year", year)
                putInt("index", index)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val text = TextView(requireContext())
        val dataManager = (requireContext().applicationContext as App).graph.dataManagerProvider.get()
        val year = requireArguments().getInt("year")
        // This runs on the view's lifecycle, so the text view starts empty, and the load stops
        // when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            // Takes only the first emission, without forcing a refresh, then keeps only the
            // holidays of this page's year.
            val holidays = dataManager.getHolidays(false).first().filter { it.year == year }
            val months = DateFormatSymbols(dataManager.locale).months
            // The months array is zero-based, so month 3 reads months[2]; with an English locale
            // and two March holidays, that line is "March: 2".
            text.text = (1..12).joinToString("\n") { month -> "${months[month - 1]}: ${holidays.count { it.month == month }}" }
        }
        return text
    }
}
