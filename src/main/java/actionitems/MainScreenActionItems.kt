package actionitems

import android.content.Context
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.model.MainScreenActionItem
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The pages of a year on the interactive screen: its twelve months (type 1), then its long weekends (type 2). */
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
        return items
    }
}
