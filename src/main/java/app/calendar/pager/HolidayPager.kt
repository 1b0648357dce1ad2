package app.calendar.pager

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.calendar.holiday.FestDayItemRow
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem

/**
 * One page of the holiday pager: its fest days as rows. A row's click goes to [onItemClick]; its
 * detail button hands the item and its index on the page to [onItemAction].
 */
@Composable
fun HolidayPagerPage(items: List<*>, onItemAction: (Any?, Any?) -> Any?, onItemClick: (Any?) -> Any?) {
    LazyColumn(Modifier.fillMaxSize()) {
        items(items.size) { index -> FestDayItemRow(items[index] as FestDayItem, onItemClick) { onItemAction(it, index) } }
    }
}
