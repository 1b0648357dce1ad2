/*
 * Lays out the home screen as one vertically scrolling column built only from the values and
 * callbacks passed in: alert and announcement cards, today's line, the month card with its grid,
 * the optional quick-access row, the year-range button and the sections the settings switch on.
 * The nullable Boolean flags show a section only when they are exactly true. The list arguments
 * arrive untyped, and each is filtered or cast to its model type before drawing. Every tap is
 * passed straight back to one of the caller's callbacks.
 */
package homeui

import alerts.AlertItem
import alerts.AlertType
import alerts.AnnouncementItem
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AssistChip
import androidx.compose.material3.Card
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.calendar.loaders.MonthGrid
import app.calendar.loaders.UpcomingBirthday
import app.calendar.loaders.UpcomingFestival
import app.calendar.text.UiText
import app.ui.badge.AnimatedBadgeLambda
import app.ui.badge.QuickAccessItem
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.subNotes
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import java.text.DateFormat
import java.util.Calendar
import java.util.Locale
import prefs.PrefsUtils

/**
 * Home (the home destination; HomeComposable collects the view model's state and passes it in this
 * order). From the top: the alerts (e.g. the data-update prompt) and announcements; today's date
 * and festival with "Today"; this month ([monthTitle], its weekday names and day cells); the
 * quick-access row when it is switched on; the years the calendar has; then the sections the home
 * settings switch on, each shown only while its flag is true: the notes, birthdays, device-calendar
 * events and festivals to come.
 */
@Composable
fun homeScreen(
    alerts: List<*>,
    announcements: List<*>,
    remindersOn: Boolean?,
    quickAccessItems: List<*>,
    onNavigate: (Any?) -> Any?,
    monthCells: List<*>,
    onDayClick: (Any?) -> Any?,
    dayCount: Int,
    weekdayNames: List<*>,
    accountSettings: AccountSettings?,
    localeTag: String,
    onTodayClick: () -> Any?,
    monthTitle: String,
    todayText: String,
    todayFestival: String,
    onReloadFestivals: () -> Any?,
    onBirthdaysClick: () -> Any?,
    onMonthClick: () -> Any?,
    onYearRangeClick: () -> Any?,
    notesShown: Boolean?,
    notes: List<*>,
    onAllNotesClick: () -> Any?,
    onNoteClick: (Any?) -> Any?,
    birthdaysShown: Boolean?,
    birthdays: List<*>,
    onAllBirthdaysClick: () -> Any?,
    onBirthdayClick: (Any?) -> Any?,
    eventsShown: Boolean?,
    calendarsReadable: Boolean?,
    events: List<*>,
    onCalendarAccessClick: () -> Any?,
    onEventClick: (Any?) -> Any?,
    onFestivalClick: (Any?) -> Any?,
    quickAccessShown: Boolean,
    onQuickAccessSwitch: (Any?) -> Any?,
    festivalsShown: Boolean?,
    festivals: List<*>,
    onLoadFestivals: () -> Any?,
    onAllFestivalsClick: () -> Any?,
    region: String,
    flavour: String,
    yearRange: String,
    locale: Locale,
    isAdmin: Boolean,
    isDarkTheme: Boolean,
    onQuickAccessSeen: () -> Any?,
    onBackPressed: () -> Any? = {}
) {
    val context = LocalContext.current
    // The medium date format for the passed locale is built once per composition and used for the
    // date of every section row.
    val dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM, locale)
    // Padding follows verticalScroll, so it pads the scrolled content rather than the viewport.
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp).testTag("home")) {
        // filterIsInstance skips any entry that is not an AlertItem instead of failing; the
        // announcements below are treated the same way.
        for (alert in alerts.filterIsInstance<AlertItem>()) {
            AlertCard(alert)
        }
        for (announcement in announcements.filterIsInstance<AnnouncementItem>()) {
            Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable { announcement.onClick() }) {
                Text(announcement.text.asString(context), Modifier.padding(12.dp))
            }
        }

        Row(Modifier.fillMaxWidth().padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(todayText, style = MaterialTheme.typography.titleMedium)
                // An empty festival string hides the second line completely.
                if (todayFestival.isNotEmpty()) Text(todayFestival, color = MaterialTheme.colorScheme.error)
            }
            TextButton(onClick = { onTodayClick() }) { Text(stringResource(R.string.home_today)) }
        }

        Card(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
            Column(Modifier.padding(8.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        monthTitle,
                        style = MaterialTheme.typography.titleLarge,
                        modifier = Modifier.weight(1f).clickable { onMonthClick() }.testTag("month_title")
                    )
                    TextButton(onClick = { onMonthClick() }) { Text(stringResource(R.string.home_open_month)) }
                }
                // With no weekday names, the grid gets dayCount blank headers. For example, a
                // dayCount of 7 gives seven empty strings, so the grid still gets its columns.
                val names = weekdayNames.map { it.toString() }.ifEmpty { List(dayCount) { "" } }
                // Cells that are not CalendarCellItem are dropped, and a tapped cell is passed to
                // onDayClick.
                MonthGrid(names, monthCells.filterIsInstance<CalendarCellItem>()) { onDayClick(it) }
            }
        }

        // quickAccessShown is a plain Boolean, unlike the nullable section flags below.
        if (quickAccessShown) {
            // The Discover entry goes through onNavigate with the "discover" route rather than
            // through a callback of its own.
            QuickAccessRow(quickAccessItems.filterIsInstance<QuickAccessItem>(), onQuickAccessSeen, onTodayClick, onMonthClick, onAllFestivalsClick, onBirthdaysClick, onYearRangeClick) {
                onNavigate("discover")
            }
        }

        // An empty year range hides the button.
        if (yearRange.isNotEmpty()) {
            TextButton(onClick = { onYearRangeClick() }) { Text(stringResource(R.string.home_years, yearRange)) }
        }

        // The section flags are Boolean?, and null hides a section just as false does.
        if (notesShown == true) {
            Section(stringResource(R.string.home_notes), { onAllNotesClick() }, notes) { note ->
                note as CalendarNotes2
                // Every non-null note must be a CalendarNotes2 for the cast above to hold. Its
                // sub-notes are joined one per line.
                ItemRow(dateFormat.format(note.calendar.time), note.subNotes.joinToString("\n")) { onNoteClick(note) }
            }
        }
        if (birthdaysShown == true) {
            Section(stringResource(R.string.home_birthdays), { onAllBirthdaysClick() }, birthdays) { birthday ->
                birthday as UpcomingBirthday
                // The names of one birthday entry are joined with commas.
                ItemRow(dateFormat.format(birthday.date.time), birthday.names.joinToString(", ")) { onBirthdayClick(birthday) }
            }
        }
        if (eventsShown == true) {
            // This section's view-all action calls onCalendarAccessClick, not a separate list
            // callback.
            Section(stringResource(R.string.home_events), { onCalendarAccessClick() }, events) { event ->
                event as NcCalendarEvent
                // startTime is read as epoch milliseconds, and the Calendar only serves to format
                // it.
                val start = Calendar.getInstance().apply { timeInMillis = event.startTime }
                ItemRow(dateFormat.format(start.time), event.title) { onEventClick(event) }
            }
            // The access hint shows whenever readability is not exactly true, including when it is
            // null, and it sits below the list even when events are present.
            if (calendarsReadable != true) {
                TextButton(onClick = { onCalendarAccessClick() }) { Text(stringResource(R.string.home_events_no_access)) }
            }
        }
        if (festivalsShown == true) {
            Section(stringResource(R.string.home_festivals), { onAllFestivalsClick() }, festivals) { festival ->
                festival as UpcomingFestival
                ItemRow(dateFormat.format(festival.date.time), festival.title) { onFestivalClick(festival) }
            }
        }
    }
}

/** An alert: its text and its action, and a dismiss button. */
@Composable
private fun AlertCard(alert: AlertItem) {
    val context = LocalContext.current
    // A referral alert shows its own text: as a string when it is a UiText, otherwise via
    // toString, and the default referral string when it is null.
    val text = when (alert.type) {
        AlertType.APP_UPDATE -> stringResource(R.string.alert_app_update)
        AlertType.DATA_UPDATE -> stringResource(R.string.alert_data_update)
        AlertType.REQUEST_EXACT_ALARM_PERMISSION -> stringResource(R.string.alert_exact_alarm)
        AlertType.UNUSED_APP_RESTRICTION_WARNING -> stringResource(R.string.alert_app_restriction)
        AlertType.SETUP_REMINDER -> stringResource(R.string.alert_setup_reminder)
        AlertType.REFERRAL -> (alert.text as? UiText)?.asString(context) ?: alert.text?.toString() ?: stringResource(R.string.alert_referral)
    }
    // Only data-update and app-update alerts get the update label. Every other type gets the open
    // label.
    val action = if (alert.type == AlertType.DATA_UPDATE || alert.type == AlertType.APP_UPDATE) R.string.alert_update else R.string.alert_open
    // The test tag includes the alert type's name, so each type can be found on its own.
    Card(Modifier.fillMaxWidth().padding(vertical = 4.dp).testTag("alert_" + alert.type.name)) {
        Column(Modifier.padding(12.dp)) {
            Text(text)
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = alert.onDismiss) { Text(stringResource(R.string.alert_dismiss)) }
                TextButton(onClick = alert.onClick) { Text(stringResource(action)) }
            }
        }
    }
}

/** Home's quick-access row: the toggle with its badge of unseen entries, then the entries while it is open. */
@Composable
private fun QuickAccessRow(
    items: List<QuickAccessItem>,
    onSeen: () -> Any?,
    onToday: () -> Any?,
    onMonth: () -> Any?,
    onFestivals: () -> Any?,
    onBirthdays: () -> Any?,
    onYears: () -> Any?,
    onDiscover: () -> Any?
) {
    val context = LocalContext.current
    // rememberSaveable keeps the open or closed state when the activity is recreated.
    val expanded = rememberSaveable { mutableStateOf(false) }
    // The entries seen so far (marked when the row is opened); the badge counts the others.
    val seen = remember(expanded.value) { PrefsUtils.getLong(context, "QUICK_ACCESS_SEEN", 0L).toInt().coerceAtMost(items.size) }
    // Runs each time the row opens or closes, but calls onSeen only on opening while some entries
    // are unseen. Because the stored count is capped at the item count, a stored 3 with 5 items
    // triggers it, while a stored 5 or 9 with 5 items does not.
    LaunchedEffect(expanded.value) {
        if (expanded.value && seen < items.size) onSeen()
    }
    Row(Modifier.fillMaxWidth().horizontalScroll(rememberScrollState()), verticalAlignment = Alignment.CenterVertically) {
        Text(stringResource(R.string.home_quick_access), fontWeight = FontWeight.Bold)
        AnimatedVisibility(visible = true) {
            // The badge gets the expanded state, the items and the seen count, so it can count the
            // unseen entries.
            AnimatedBadgeLambda(expanded, items, seen, 0).invoke(this, currentComposer, 0)
        }
        // The chips exist only while the row is open, and each chip's target picks which callback
        // runs.
        if (expanded.value) {
            for (item in items) {
                AssistChip(
                    onClick = {
                        when (item.target) {
                            QuickAccessItem.Target.TODAY -> onToday()
                            QuickAccessItem.Target.MONTH -> onMonth()
                            QuickAccessItem.Target.FESTIVALS -> onFestivals()
                            QuickAccessItem.Target.BIRTHDAYS -> onBirthdays()
                            QuickAccessItem.Target.YEARS -> onYears()
                            QuickAccessItem.Target.DISCOVER -> onDiscover()
                        }
                    },
                    label = { Text(stringResource(item.label)) },
                    leadingIcon = { Icon(item.icon, contentDescription = null) },
                    modifier = Modifier.padding(horizontal = 4.dp)
                )
            }
        }
    }
}

/** A home section: its title with "View all", then its items or "Nothing coming up". */
@Composable
private fun Section(title: String, onViewAll: () -> Unit, items: List<*>, item: @Composable (Any) -> Unit) {
    Column(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(title, style = MaterialTheme.typography.titleMedium, modifier = Modifier.weight(1f))
            TextButton(onClick = onViewAll) { Text(stringResource(R.string.home_view_all)) }
        }
        // An empty list shows the placeholder. A list that holds only nulls shows neither the
        // placeholder nor any rows.
        if (items.isEmpty()) {
            Text(stringResource(R.string.home_no_items), style = MaterialTheme.typography.bodySmall)
        }
        for (entry in items) {
            // Nulls are skipped, so the item lambda only ever receives non-null values.
            if (entry != null) item(entry)
        }
    }
}

/**
 * A row that splits its width 40 to 60 between the date and the text, and the whole row is
 * clickable.
 */
@Composable
private fun ItemRow(date: String, text: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 6.dp)) {
        Text(date, Modifier.weight(0.4f), style = MaterialTheme.typography.bodySmall)
        Text(text, Modifier.weight(0.6f))
    }
}
