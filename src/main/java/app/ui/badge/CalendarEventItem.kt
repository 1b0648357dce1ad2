package app.ui.badge

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** A device-calendar event's row: its start date in [locale] and its title; a click hands the event to [onClick]. */
@Composable
fun CalendarEventItem(event: NcCalendarEvent, locale: Locale, onClick: (Any?) -> Any?) {
    Row(Modifier.fillMaxWidth().clickable { onClick(event) }.padding(horizontal = 16.dp, vertical = 8.dp)) {
        Text(DateFormat.getDateInstance(DateFormat.MEDIUM, locale).format(Date(event.startTime)), Modifier.weight(0.4f))
        Text(event.title, Modifier.weight(0.6f))
    }
}
