/*
 * Declares the calendar data contract as signatures only: suspend members do one-shot reads and
 * writes, while Flow members return streams that callers collect, as the long-weekends job does by
 * taking just the first list emitted for a year. Several results are typed Any or Any?, so a
 * caller must know and cast the concrete type that the implementation returns. Properties such as
 * context, locale, dataVersionStore, premiumState and calendarStore must be supplied by every
 * implementation.
 */
package local

import app.calendar.data.CalendarCell
import app.calendar.data.CalendarDataHeader
import app.calendar.data.CalendarEntity
import app.calendar.data.CalendarMetaData
import app.calendar.data.CalendarMonthData
import app.calendar.data.DataResult
import app.calendar.data.CalendarNoteCacheRoom
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.calendardatamodel.model.FestYear
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import android.content.Context
import android.content.SharedPreferences
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.StateFlow
import repository.CacheFlows
import repository.PersonalEventStore
import kotlinx.coroutines.flow.Flow

/**
 * What callers reach through CalendarApi: the store delegates of the data manager and the members the
 * screens and workers call on it. CalendarRepository implements every member.
 */
interface LocalCalendarStore {
    suspend fun clearUploadCache()
    suspend fun syncItem(syncType: Int, from: String)
    /**
     * Overload of the no-argument getCalendarData: this one takes a date and promises a non-null
     * result, whereas the other may return null.
     */
    suspend fun getCalendarData(calendar: Calendar): Any
    /**
     * Each emission may be null rather than an empty list, as in the other nullable-list flows
     * below, so collectors must handle both.
     */
    fun getLocalFlow(): Flow<List<CalendarEntity>?>
    fun getEventFlow(year: Int): Flow<List<CalendarEntity>?>
    /**
     * Requires an ArrayList, so a caller holding a read-only List has to copy it into one first.
     */
    suspend fun insertAll(insertObject: ArrayList<CalendarEntity>)
    fun observeRange(startDate: Int, endDate: Int): Flow<List<CalendarEntity>?>
    fun observeByKey(key: String): Flow<List<CalendarEntity>?>
    suspend fun getCalendarData(): Any?
    suspend fun syncEventsForYear(year: Int)
    suspend fun setCalendarSetting(language: String)
    suspend fun clearLocalData(): Any?
    suspend fun saveHolidays(holidays: ArrayList<*>)
    suspend fun saveBirthdays(birthdayCache: BirthdayCache)
    suspend fun saveEvents(events: List<*>, countryCode: String)
    suspend fun saveLongWeekends(longWeekends: LongWeekendLocalisedData, countryCode: String, yearly: Boolean)
    fun observeBirthdaysForYear(currentYear: Int): Any?
    suspend fun applyAccountSettings(settings: AccountSettings)
    fun getMonthBirthdays(day: Int, month: Int): Flow<List<Birthday>>
    suspend fun getBirthdaysByKey(dateKey: String): List<Birthday>
    suspend fun saveCalendarCells(yearMonth: String, cells: List<CalendarCell>)
    suspend fun cacheCalendarCells(cells: List<CalendarCell>)
    suspend fun removeCalendarCells(list: ArrayList<String>)
    fun observeCalendarCells(): Flow<List<String>>
    suspend fun observeCalendarDay(calendar: Calendar)
    /**
     * The month arrives as an Int but the year as a String, so callers convert the year before
     * calling.
     */
    fun observeNotes(month: Int, year: String, isTimezoneAvailable: Boolean): Flow<List<CalendarDataHeader>?>
    fun observeCalendarNotes(key: String): Flow<CalendarNoteCacheRoom?>
    fun observeEvents(year: Int): Flow<List<CalendarMetaData>?>
    fun observeCalendarCellKeys(calCellKeys: ArrayList<String>): Flow<List<String>?>
    suspend fun uploadNote(calendarNotesUploadCache: CalendarNotesUploadCacheRoom)
    suspend fun saveNotes(existingNotesList: ArrayList<CalendarNotesUploadCacheRoom>)
    suspend fun saveFestYear(festYear: FestYear, key: String)
    suspend fun getBirthday(id: String): Birthday
    suspend fun cacheAirports(foundAirports: List<Airport>)
    fun observeAirportSearch(searchText: String): Any?
    suspend fun syncUserData()
    suspend fun clearAllData(): Any?
    suspend fun refreshSettings(): Any?
    suspend fun saveYearData(year: CalYear, dataMonth: String)
    suspend fun updateNote(year: Int, dataText: String)
    suspend fun updateDayNotes(calendar: Calendar, note: String, customEvent: Boolean)
    suspend fun importNotes(year: String, dataMonth: String, customEvent: Boolean)

    // Called by the workers through CalendarApi
    suspend fun saveKey(key: String)
    suspend fun saveString(value: String)

    // Called by the main screen and the jobs through CalendarApi
    val context: Context
    val locale: Locale
    fun getLanguageCode(): String
    fun getAppLocale(): Locale
    fun getPreferences(): SharedPreferences
    fun getRegionId(): String
    suspend fun getInstallationRecord(): InstallationRecord?
    suspend fun getAccountSettings(): AccountSettings
    /**
     * This, accountSettingsFlow below and getCalendarSettings all return Flow<AccountSettings>,
     * while getAccountSettings above gives one value; the account-settings upload reads that
     * one-shot value before storing it.
     */
    fun getAccountSettingsFlow(): Flow<AccountSettings>
    fun accountSettingsFlow(): Flow<AccountSettings>
    /**
     * Same parameters and result type as getMonthlyArrangedCalCellFlow below; the interface alone
     * does not tell them apart, so check the implementation before swapping one for the other.
     */
    fun getMonthlyArrangedCalCellWithWeekNumberLabel(year: Int, month: Int): Flow<DataResult<CalendarMonthData>>
    fun getMonthlyArrangedCalCellFlow(year: Int, month: Int): Flow<DataResult<CalendarMonthData>>
    suspend fun getReminderSettings(): ReminderSettingsPreferences
    suspend fun setReminderEnabled(enabled: Boolean)
    suspend fun signOut()
    suspend fun onSessionInvalid(e: Throwable)
    suspend fun isUnusedAppRestrictionDisabled(): Boolean
    fun isReferralEnabled(): Boolean
    suspend fun getReferralButtonText(): Any
    suspend fun getDataVersion(force: Boolean): String
    val dataVersionStore: CacheFlows
    /**
     * A StateFlow always holds a current value that can be read without collecting; its Boolean?
     * type admits null as a third state besides true and false, and setPremium below takes a
     * non-null Boolean, so this interface declares no member that sets it back to null.
     */
    val premiumState: StateFlow<Boolean?>
    suspend fun setPremium(premium: Boolean)
    val calendarStore: PersonalEventStore

    // Called by the month grid (app.calendar.ui.CalendarViewModel and its loaders) through CalendarApi
    fun getCellIds(): IntArray
    fun getCalendarSettings(): Flow<AccountSettings>
    fun getHolidays(refresh: Boolean): Flow<List<com.velrobex.calendardatamodel.model.FestDay>>
    fun getCalendarMonth(year: Int, month: Int): Flow<com.velrobex.calendardatamodel.model.CalMonth>
    fun getMonthDetails(year: Int, month: Int): Flow<DataResult<CalendarMonthData>>
    /**
     * The DataResult payload is typed Any?, so the collector must cast the loaded data itself.
     */
    fun fetchCalendarData(year: Int, countryCode: String, force: Boolean): Flow<DataResult<Any?>>
    fun getCalendarCellItem(calendar: Calendar): Flow<com.velrobex.calendar2u.data.model.CalendarCellItem>
    /**
     * May return null, so callers must check before use.
     */
    suspend fun getChineseZodiacMonth(year: Int, month: Int): com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth?
    fun getLongWeekends(year: Int): Flow<List<com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay>>
}
