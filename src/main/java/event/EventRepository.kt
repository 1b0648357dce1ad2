package event

import app.calendar.data.CalendarEntity
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import db.LocalCalendarStore
import kotlinx.coroutines.flow.Flow
import repository.ApiService
import repository.PersonalEventStore
import repository.PreferencesRepository

/**
 * The events of the calendar's days and months: the holidays and events the local database
 * keeps ([dao]), the device-calendar events, and the settings that decide which are shown.
 */
class EventRepository(
    localStore: LocalCalendarStore,
    private val personalEventStore: PersonalEventStore,
    accountSettings: ApiService,
    reminderSettings: PreferencesRepository,
) {
    val dao = EventDao(localStore)

    val settingsSource = EventSettingsSource(accountSettings, reminderSettings)

    /** The device-calendar events of a month ([month] 1-based), by yyyyMMdd day. */
    fun observeMonthEvents(year: Int, month: Int): Flow<Map<String, List<NcCalendarEvent>>> =
        personalEventStore.getNcCalendarEventsMapFlow(year, month)

    fun getMonthEvents(month: Int, year: Int): Flow<Map<String, List<NcCalendarEvent>>> = observeMonthEvents(year, month)
}

/** The kept holidays and events of a day or a month. */
class EventDao(private val localStore: LocalCalendarStore) {
    /** The kept events of a day ([dateKey] yyyyMMdd). */
    fun observeDayItems(dateKey: String): Flow<List<CalendarEntity>?> {
        val date = dateKey.toInt()
        return localStore.observeRange(date, date)
    }

    /** The kept events of a month ([month] 1-based). */
    fun observeMonthItems(year: Int, month: Int): Flow<List<CalendarEntity>?> {
        val first = year * 10000 + month * 100
        return localStore.observeRange(first + 1, first + 31)
    }
}

/** The settings the event lists follow: the account settings and the reminder settings. */
class EventSettingsSource(
    private val accountSettings: ApiService,
    private val reminderSettings: PreferencesRepository,
) {
    fun primarySettings(): Flow<AccountSettings> = accountSettings.accountSettingsFlow()

    fun secondarySettings(): Flow<ReminderSettingsPreferences> = reminderSettings.reminderSettingsFlow()
}
