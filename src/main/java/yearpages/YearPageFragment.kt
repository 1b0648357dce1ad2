package yearpages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.velrobex.yunocalendar.App
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import listeners.CellClickListener

/**
 * A year page of the interactive screen: the year's long weekends, or its public holidays when
 * [newInstance]'s holidays flag is set. A tap on a row shows the details of its first day.
 */
class YearPageFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(year: Int, holidays: Boolean, index: Int) = YearPageFragment().apply {
            arguments = Bundle().apply {
                putInt("year", year)
                putBoolean("holidays", holidays)
                putInt("index", index)
            }
        }
    }

    var cellClickListener: CellClickListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        val dataManager = (requireContext().applicationContext as App).graph.dataManagerProvider.get()
        val year = requireArguments().getInt("year")
        viewLifecycleOwner.lifecycleScope.launch {
            // Each row: its text and its first day (year, 0-based month, day).
            val rows = if (requireArguments().getBoolean("holidays")) {
                dataManager.getHolidays(false).first().filter { it.year == year }.map { day ->
                    "${day.month}/${day.day} ${day.title?.firstOrNull()?.title.orEmpty()}" to Triple(day.year, day.month - 1, day.day)
                }
            } else {
                // A long weekend's row: its name, then its first and last day (yyyyMMdd in its data).
                val dates = SimpleDateFormat("yyyyMMdd", Locale.US)
                val shown = DateFormat.getDateInstance(DateFormat.MEDIUM, dataManager.locale)
                dataManager.getLongWeekends(year).first().map {
                    "${it.title}\n${shown.format(dates.parse(it.startDate)!!)} – ${shown.format(dates.parse(it.endDate)!!)}" to Triple(it.year, it.month, it.day)
                }
            }
            rows.forEachIndexed { position, (text, date) ->
                list.addView(TextView(requireContext()).apply {
                    this.text = text
                    setPadding(32, 24, 32, 24)
                    setOnClickListener {
                        viewLifecycleOwner.lifecycleScope.launch {
                            val calendar = Calendar.getInstance().apply { set(date.first, date.second, date.third) }
                            cellClickListener?.onClick(dataManager.getCalendarCellItem(calendar).first(), position)
                        }
                    }
                })
            }
        }
        return ScrollView(requireContext()).apply { addView(list) }
    }
}
