package shared

import actionitems.MainScreenActionItems
import app.calendar.data.CalendarApi
import calendar.ui.InteractivePagerViewModel
import com.velrobex.yunocalendar.model.MainScreenActionItem

/**
 * Lazy initialisers of the view models. Kind 10: the interactive screen's pages of every year of
 * its range (year → that year's [MainScreenActionItem]s).
 */
class ViewModelLambda(
    private val kind: Int,
    private val viewModel: Any?,
    private val dataManager: Any?,
) : () -> Any? {
    override fun invoke(): Any? {
        val pager = viewModel as InteractivePagerViewModel
        val api = dataManager as CalendarApi
        val range = pager.getMinMaxYear()
        val items = LinkedHashMap<Int, List<MainScreenActionItem>>()
        for (year in range[0]..range[1]) {
            items[year] = MainScreenActionItems.create(api.context, api.locale, year)
        }
        return items
    }
}
