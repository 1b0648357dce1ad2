/*
 * Draws one fest day as a full-width row: a weighted column with the title and date text, then a
 * trailing text button. Public holidays get a bold, fixed-color title. The row click and the
 * button pass the same item to two separate callbacks.
 */
@file:JvmName("CalendarUtils")

package app.calendar.holiday

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import com.velrobex.japancalendar.R
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem

/** A fest day's row: its name and date ([onClick] on a click) and a button to its detail ([onImageClick]). */
@Composable
fun FestDayItemRow(item: FestDayItem, onClick: (Any?) -> Any?, onImageClick: (Any?) -> Any?) {
    // clickable comes before padding, so taps on the padded edge of the row still reach onClick.
    Row(Modifier.fillMaxWidth().clickable { onClick(item) }.padding(horizontal = 16.dp, vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            // A null title draws as empty text, and non-holidays keep the theme's default weight
            // and color.
            Text(item.title.orEmpty(), fontWeight = if (item.isPublicHoliday) FontWeight.Bold else null, color = if (item.isPublicHoliday) Color(0xFFD32F2F) else Color.Unspecified)
            Text(item.dateText)
        }
        TextButton(onClick = { onImageClick(item) }) { Text(stringResource(R.string.holiday_detail)) }
    }
}
