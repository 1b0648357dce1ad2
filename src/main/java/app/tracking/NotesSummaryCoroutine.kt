/*
 * Builds a text summary of the given items, the unsaved regions and the selected months, and shows
 * it in an info dialog on the view model's held activity. Each item becomes a bullet with its
 * title, and with its description on an indented line when it has one, both resolved in the data
 * manager's language. The saved regions and selected months are each read once from the first
 * value of their flows. Nothing is shown when no activity is held.
 */
package app.tracking

import app.calendar.data.MonthLabel
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import kotlinx.coroutines.flow.first

suspend fun buildNotesSummary(
    items: List<FestDayItem>,
    viewModel: NotesViewModel
) {
    val api = viewModel.dataManager
    val summary = items.joinToString("\n") {
        val title = it.title?.resolve(api.language)
        val desc = it.description?.let { d -> "\n  ${d.resolve(api.language)}" } ?: ""
        "• $title$desc"
    }

    val regions = api.regionRepository.savedRegions().first()
    val savedKeys = regions.map { it.regionKey }
    // No candidate regions are collected here, so this list stays empty
    val unsavedRegions = ArrayList<Region>().filterNot { it.regionKey in savedKeys }
    val regionText = unsavedRegions
        .joinToString(viewModel.getString(R.string.comma_separator)) { it.getName(api.language) }

    val monthValues = api.monthPreferences.selectedMonths().first()
    val months = monthValues.map { MonthLabel.nameOf(it.toInt(), api.language) }
        .joinToString(viewModel.getString(R.string.comma_separator))

    // A null holder ends the call here, after both flows have already been read.
    val holder = viewModel.activityHolder as Main2Activity? ?: return

    val title = holder.getString(R.string.imported_notes_dialog_title)
    val msg = buildString {
        append("${holder.getString(R.string.imported_notes_dialog_title)}:\n$summary\n\n")

        if (unsavedRegions.isNotEmpty())
            append("${holder.getString(R.string.additional_regions_to_save_to_mycalendar)}:\n• $regionText\n\n")

        // The months section appears only when at least one month is selected; trim drops the
        // trailing blank lines.
        if (monthValues.isNotEmpty())
            append("${holder.getString(R.string.imported_months_label)}:\n• $months\n\n")
    }.trim()

    holder.showInfoDialog(title, msg)
}
