/*
 * Builds a scrolling list of text rows for one calendar cell, which create stores as JSON in the
 * arguments Bundle. This fragment and the dialog both call detailsView, so the view is built in
 * code without a layout. The date, holidays and birthdays are added at once. Notes are read in a
 * coroutine on the given scope and appended when it runs, so they come after the other sections.
 */
package celldetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.calendar.data.CalendarRepository
import calendarcell.CalendarCellItem
import com.google.gson.Gson
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The details of a calendar cell (its date, holidays and festivals, birthdays and notes), in the
 * interactive screen's details pane and in CalendarCellDetailsActivity. The cell comes as JSON
 * under "calendarCellData".
 */
class CalendarCellDetailsFragment : Fragment() {

    companion object {
        @JvmStatic
        fun create(item: CalendarCellItem?): CalendarCellDetailsFragment = CalendarCellDetailsFragment().apply {
            // Gson serialises the whole item; a null item gives the JSON "null", which detailsView
            // decodes back to null and so shows an empty list.
            arguments = Bundle().apply { putString("calendarCellData", Gson().toJson(item)) }
        }

        /**
         * The details of the cell given as JSON in [arguments] (nothing when it is absent); the
         * day's notes are read in [scope].
         */
        fun detailsView(context: Context, arguments: Bundle?, scope: CoroutineScope): View {
            // A missing argument and a JSON null both leave item null, and only the padded empty
            // list is shown.
            val item = arguments?.getString("calendarCellData")?.let { Gson().fromJson(it, CalendarCellItem::class.java) }
            val list = LinearLayout(context)
            list.orientation = LinearLayout.VERTICAL
            // This is 16 dp in pixels; at a density of 2.0 it is 32 px on each side.
            val padding = (16 * context.resources.displayMetrics.density).toInt()
            list.setPadding(padding, padding, padding, padding)
            val add = { text: String -> list.addView(TextView(context).apply { this.text = text }) }
            if (item != null) {
                val cell = item.calCell
                // CalCell months are 1-based here, and month and day are zero-padded, for example
                // 2024/03/07.
                add("%d/%02d/%02d".format(cell.year, cell.month, cell.day))
                // The first locale of the device's configuration picks the language of the
                // festival names.
                val language = context.resources.configuration.locales[0].language
                // Each festival's name is taken in that language, else in English, else its first
                // title; days without titles are dropped by mapNotNull.
                val festDays = cell.festDays.orEmpty().mapNotNull { day ->
                    val titles = day.title.orEmpty()
                    (titles.firstOrNull { it.lang == language } ?: titles.firstOrNull { it.lang == "en" } ?: titles.firstOrNull())?.title
                }
                val sections = listOf(
                    R.string.cell_details_holidays to festDays,
                    R.string.cell_details_birthdays to item.birthdays.map { it.content },
                )
                for ((title, lines) in sections) {
                    // A section with no lines gets no heading.
                    if (lines.isEmpty()) continue
                    add(context.getString(title))
                    lines.forEach { add("• $it") }
                }
                // Notes are added only when this coroutine runs, after the holiday and birthday
                // rows.
                scope.launch {
                    val dataManager = (context.applicationContext as App).graph.dataManagerProvider.get()
                    // Calendar months are 0-based, hence month - 1; the time of day stays at the
                    // current time.
                    val day = Calendar.getInstance().apply { set(cell.year, cell.month - 1, cell.day) }
                    // The notes text is split into lines and blank lines are dropped, so an empty
                    // note adds no section.
                    val notes = CalendarRepository.buildCalendarNotes(dataManager, day).notes.lines().filter { it.isNotBlank() }
                    if (notes.isEmpty()) return@launch
                    add(context.getString(R.string.cell_details_notes))
                    notes.forEach { add("• $it") }
                }
            }
            return ScrollView(context).apply { addView(list) }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        detailsView(requireContext(), arguments, viewLifecycleOwner.lifecycleScope)
}
