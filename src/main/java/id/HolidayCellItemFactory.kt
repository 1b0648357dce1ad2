/*
 * Builds a sample holiday CalendarCellItem from the first cell in the view model's month cells.
 * The first fest day of that cell is copied with a localized title and fixed flags. Variant 0
 * yields one public holiday that shows the moon-phase icon. Any other variant yields a public
 * holiday followed by a working-day entry, neither with the moon icon, and also changes the cell
 * type.
 */
package id

import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.calendardatamodel.model.Label

internal class HolidayCellItemFactory(
    private val holder: CalendarViewModel,
    private val variant: Int,
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any {
        val cells = holder.monthCells.value
        // An empty monthCells list makes this index throw.
        val cell = cells[0]
        // When the cell has no fest days, firstDay is null and every listOfNotNull below yields an
        // empty list, so the resulting cell carries no fest days.
        val firstDay = cell.festDays?.firstOrNull()
        val festDays: List<FestDay> =
            when (variant) {
                // Each entry copies the cell's first fest day and replaces only the title, colour
                // indicator, public-holiday flag and moon-phase flag.
                0 ->
                    listOfNotNull(
                        firstDay?.copy(
                            title =
                                listOf(
                                    Label(
                                        "en",
                                        holder.getString(R.string.placeholder_month_cal_quick_add_popup_holiday_cell_holiday1),
                                    ),
                                ),
                            cellColorIndicator = "holiday_extra",
                            isPublicHoliday = true,
                            showMoonPhaseIcon = true,
                        ),
                    )
                else ->
                    listOfNotNull(
                        firstDay?.copy(
                            title =
                                listOf(
                                    Label(
                                        "en",
                                        holder.getString(R.string.placeholder_month_cal_quick_add_popup_holiday_cell_holiday3),
                                    ),
                                ),
                            cellColorIndicator = "holiday_extra",
                            isPublicHoliday = true,
                            showMoonPhaseIcon = false,
                        ),
                        firstDay?.copy(
                            title =
                                listOf(
                                    Label(
                                        "en",
                                        holder.getString(R.string.placeholder_month_cal_quick_add_popup_holiday_cell_working_day),
                                    ),
                                ),
                            cellColorIndicator = "working_day_extra",
                            isPublicHoliday = false,
                            showMoonPhaseIcon = false,
                        ),
                    )
            }

        val updatedCell =
            when (variant) {
                // Variant 0 keeps the cell's existing type, while every other variant sets
                // cellType to 5.
                0 -> cell.copy(festDays = festDays)
                else -> cell.copy(cellType = 5, festDays = festDays)
            }
        return CalendarCellItem(cell = updatedCell)
    }
}
