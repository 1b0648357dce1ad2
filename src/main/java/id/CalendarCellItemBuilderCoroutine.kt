/*
 * Turns a calendar key into a CalendarPreviewState by assembling one sample CalendarCellItem from
 * the view model's second month cell, plus the decorations that AccountSettings switches on. Each
 * enabled setting adds a fixed sample: a moon phase name, a note icon token, a birthday and, when
 * personal events are allowed, one event loaded on the IO dispatcher and recoloured from an
 * account. The holiday cells, preview config and calendar location are read from the holder and
 * repository when invoke runs.
 */
package id

import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendar2u.data.model.NcCalendarAccount
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository

/**
 * Builds the preview state with a sample calendar cell for the given calendar key.
 */
internal class CalendarCellItemBuilderCoroutine(
    private val personalEnabled: Boolean?,
    private val settings: AccountSettings,
    private val holder: CalendarViewModel,
    private val calendarApi: CalendarApi,
    private val accounts: List<NcCalendarAccount>,
) : suspend (String) -> Any {

    override suspend fun invoke(calendarKey: String): Any {
        val enablePersonalEvent = personalEnabled == true
        val holidayCellItem = holder.holidayCellItem.value
        val workingDayCellItem = holder.holidayWorkingDayCellItem.value
        // Reads index 1, so monthCells must hold at least two cells or this line throws.
        val cell = holder.monthCells.value[1]
        val enableCalendarMoonPhaseIcon = if (settings.enableCalendarMoonPhaseIcon) "MoonFirstQuarter" else ""
        val noteLines = if (settings.enableNoteIcon) listOf("{mdi-note-text}") else emptyList()
        val birthdays = if (settings.enableBirthdayIcon) listOf(Birthday("20090909", "ABC")) else emptyList()
        var events: List<NcCalendarEvent> = emptyList()
        if (settings.enablePersonalEventIcon && personalEnabled == true) {
            // This block runs only when both the icon setting and personalEnabled are true, and a
            // null personalEnabled counts as off. A null result leaves events empty.
            val event = withContext(Dispatchers.IO) { holder.loadPersonalEvent() } as NcCalendarEvent?
            if (event != null) {
                // Account precedence is the first account flagged showInDefaultViewKey, then the
                // first account in the list, then the event's own account. event.color is used
                // only when all three are null.
                val account = accounts.firstOrNull { it.showInDefaultViewKey }
                    ?: accounts.firstOrNull()
                    ?: event.ncCalendarAccount
                // An account color of 0 means "not set", so the account's own color is used instead
                val color = if (account != null) {
                    account.borderColorInt.takeIf { it != 0 } ?: account.color
                } else {
                    event.color
                }
                // copy gives the single listed event the chosen colour and leaves the loaded
                // object unchanged.
                events = listOf(event.copy(color = color))
            }
        }
        val item = CalendarCellItem(cell, birthdays, noteLines, enableCalendarMoonPhaseIcon, events)
        return CalendarPreviewState(
            enablePersonalEvent,
            calendarKey,
            settings,
            holidayCellItem,
            workingDayCellItem,
            item,
            (calendarApi as CalendarRepository).getCalendarLocation(),
            holder.previewConfig.value,
        )
    }

}
