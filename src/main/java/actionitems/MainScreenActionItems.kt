package actionitems

import android.content.Context
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.model.MainScreenActionItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The pages of a year on the interactive screen: its twelve months (type 1), then its long
 * weekends (type 2, YearPageFragment), its holidays (type 3, YearPageFragment with its flag) and
 * its overview (type 4, YearOverviewFragment).
 */
object MainScreenActionItems {
    @JvmStatic
    fun create(context: Context, locale: Locale, year: Int): ArrayList<MainScreenActionItem> {
        val items = ArrayList<MainScreenActionItem>()
        val pattern = if (locale.language == "ja" || locale.language == "zh") "M月" else "MMMM"
        val format = SimpleDateFormat(pattern, locale)
        val calendar = Calendar.getInstance()
        calendar.clear()
        for (month in 0..11) {
            calendar.set(year, month, 1)
            items.add(MainScreenActionItem(1, year, month, format.format(calendar.time)))
        }
        items.add(MainScreenActionItem(2, year, 0, context.getString(R.string.pager_long_weekends)))
        items.add(MainScreenActionItem(3, year, 0, context.getString(R.string.holiday_title)))
        items.add(MainScreenActionItem(4, year, 0, context.getString(R.string.pager_year_overview)))
        return items
    }
}
