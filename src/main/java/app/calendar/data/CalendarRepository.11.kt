package app.calendar.data

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.job.CheckAndUploadAccountSettingsWorker
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import java.nio.charset.Charset
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import billing.IapRepository
import calendar.CalendarCellRepository
import common.IdUtils
import common.LocaleSupport
import database.LocalCalendarDataSource
import event.DayItemsCombiner
import event.DayItemsMapper
import event.EventRepository
import event.MonthEventsCombiner
import event.MonthEventsMapper
import event.MonthItemsMapper
import feature.FeatureRepository
import logging.Logger
import preference.AppPreferences
import prefs.PreferenceUtils
import remote.AirportApi
import storage.AirportCache
import storage.BackupLockTimeWriter
import storage.CalendarDataVersionRepository
import storage.CalendarStore
import storage.CalendarStoreDayMapper
import storage.CalendarStoreImpl
import storage.CalendarStoreLoader
import storage.FlagPreferenceWriter
import storage.InstallationRecordUpdater
import storage.InstallationRepository
import storage.LastBackupTimeWriter
import storage.LastRefreshTimeWriter
import storage.LastSyncTimeWriter
import storage.TimestampReader
import ui.ActionBarHelper
import util.LocaleUtils

@OptIn(ExperimentalCoroutinesApi::class)
class CalendarRepository : CalendarDataSource {
    var lastSyncTime: Long = 0

    var connectTimeoutMs: Int = 0
    lateinit var context: Context
    lateinit var calendarStore: CalendarStore
    lateinit var calendarRepository: CalendarCellRepository
    lateinit var birthdayRepository: LocalCalendarDataSource
    lateinit var featureRepository: FeatureRepository
    lateinit var eventRepository: EventRepository
    lateinit var preferences: AppPreferences
    lateinit var calendarDataVersionRepo: CalendarDataVersionRepository
    lateinit var airportApi: AirportApi
    lateinit var airportCache: AirportCache
    var userProfile: UserProfile? = null
    var birthdayRefreshIntervalMs: Int = 0
    lateinit var iapRepository: IapRepository
    lateinit var installationRepository: InstallationRepository
    var languageCode: String? = null

    lateinit var mutableState: MutableStateFlow<*>

    lateinit var primaryStateFlow: StateFlow<*>

    lateinit var secondaryStateFlow: StateFlow<*>

    companion object

    /**
     * Looks in shared preferences before the network. The key is the trimmed text with spaces
     * turned into underscores, lowercased in the default locale: "  New York " becomes
     * "AIRPORT_YUNO_SEARCH_CACHE_new_york". Every exception becomes DataResult.error, and results
     * are cached only after a successful fetch.
     */
    suspend fun searchAirports(searchText: String): DataResult<List<Airport>> {
        val prefKey = "AIRPORT_YUNO_SEARCH_CACHE_".plus(
            searchText.trim().replace(" ", "_").lowercase(Locale.getDefault())
        )
        val airports = PreferenceUtils.getString(
            airportCache.context,
            prefKey
        )?.let {
            // A blank or "[{}]" entry counts as a cache miss and falls through to the network.
            if (it.isBlank() || it == "[{}]") {
                null
            } else {
                Json.decodeFromString(ListSerializer(Airport.serializer()), it)
            }
        }
        if (airports != null) {
            return DataResult.success(airports)
        }
        return try {
            val remote = airportApi.searchAirports(searchText)
            airportCache.cacheAirports(searchText, remote)
            DataResult.success(remote)
        } catch (e: AuthorisationException) {
            DataResult.error(e)
        } catch (e: MyClientRequestException) {
            DataResult.error(e)
        } catch (e: Exception) {
            DataResult.error(e)
        }
    }

    override suspend fun cacheAirports(foundAirports: List<Airport>) {
        birthdayRepository.cacheAirports(foundAirports)
    }

    override fun observeAirportSearch(searchText: String) =
        birthdayRepository.observeAirportSearch(searchText)

    /**
     * The code is resolved once and kept in languageCode until it turns blank.
     * LocaleSupport.locale takes precedence. Otherwise runBlocking blocks the calling thread until
     * the data store emits.
     */
    fun getLanguageCode(): String {
        if (languageCode.isNullOrBlank()) {
            Logger.d("languageCode is NULL or Blank. Getting preferred language code...")
            val locale = LocaleSupport.locale
            languageCode =
                if (locale != null) {
                    ActionBarHelper.getLanguageCodeFromLocale(locale)
                } else {
                    runBlocking {
                        calendarDataVersionRepo.getLocalizedLanguageCode().first()
                    }
                }
        }
        Logger.d("languageCode: $languageCode")
        return languageCode!!
    }

    /**
     * Set the calendar column count.
     * @param year will be used as the key
     * @param month will be used as the key
     * @param numberOfColumns  will be saved to shared preferences
     */
    fun setCalendarColumnCount(year: Int, month: Int, isMobile: Int, numberOfColumns: Int) {
        // commit() writes synchronously. The month is the value getCalendarColumnCount receives;
        // it subtracts one only for getMonthGrid.
        val prefKey = "CALENDAR_COLUMN_COUNT_" + year + "_" + month + "_" + isMobile
        PreferenceUtils.getSharedPreferences(airportCache.context).edit().putInt(prefKey, numberOfColumns).commit()
    }

    override suspend fun syncUserData() {
        birthdayRepository.syncUserData()
    }

    override suspend fun clearAllData() = birthdayRepository.clearAllData()

    override suspend fun refreshSettings() = birthdayRepository.refreshSettings()

    /**
     * DataStore edit suspends until the writer's changes are persisted, and the same applies to
     * the setters below.
     */
    suspend fun clearDataStore() {
        calendarDataVersionRepo.dataStore.edit(
            FlagPreferenceWriter(true, null) as suspend (MutablePreferences) -> Unit
        )
    }

    suspend fun setBackupLockTime(time: Long) {
        calendarDataVersionRepo.dataStore.edit(
            BackupLockTimeWriter(time, null) as suspend (MutablePreferences) -> Unit
        )
    }

    suspend fun setLastBackupTime(time: Long) {
        calendarDataVersionRepo.dataStore.edit(
            LastBackupTimeWriter(time, null) as suspend (MutablePreferences) -> Unit
        )
    }

    suspend fun setLastSyncTime(time: Long) {
        calendarDataVersionRepo.dataStore.edit(
            LastSyncTimeWriter(time, null) as suspend (MutablePreferences) -> Unit
        )
    }

    suspend fun setLastRefreshTime(time: Long) {
        calendarDataVersionRepo.dataStore.edit(
            LastRefreshTimeWriter(time, null) as suspend (MutablePreferences) -> Unit
        )
    }

    /**
     * Emits nothing until all four sources have emitted at least once. The cast throws
     * ClassCastException if calendarStore is any other CalendarStore implementation. Each
     * mapLatest cancels a mapping still in progress when a newer upstream value arrives.
     */
    fun observeCalendar(calendar: Calendar): Flow<Any?> {
        val dayData = observeCalendarDayData(calendar)
        val dayNotes = birthdayRepository.observeCalendarNotes()
            .mapLatest(NotesMapper(2, null) as suspend (Any?) -> Any?)
            .mapLatest(DayNotesMapper(this, calendar, null) as suspend (Any?) -> Any?)
        val store = calendarStore as CalendarStoreImpl
        val storeDay = store.updates
            .mapLatest(CalendarStoreLoader(store, null) as suspend (Any?) -> Any?)
            .mapLatest(CalendarStoreDayMapper(store, calendar, null) as suspend (Any?) -> Any?)
            .distinctUntilChanged()
        // Date key in the form yyyyMMdd
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH counts from zero. Month and day are zero-padded, so day 7 of month 3 ends
        // the key with "0307".
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        val dateKey =
            year.toString() +
            (if (month < 10) "0$month" else month.toString()) +
            (if (day < 10) "0$day" else day.toString())
        val settingsSource = eventRepository.settingsSource
        val dayItems = combine(
            eventRepository.dao.observeDayItems(dateKey),
            settingsSource.primarySettings(),
            settingsSource.secondarySettings(),
            DayItemsCombiner(4, null) as suspend (Any?, Any?, Any?) -> Any?
        ).mapLatest(DayItemsMapper(eventRepository, dateKey, null) as suspend (Any?) -> Any?)
        return combine(
            dayData,
            dayNotes,
            storeDay,
            dayItems.flowOn(Dispatchers.IO),
            DayStateCombiner(this, null, 0) as suspend (Any?, Any?, Any?, Any?) -> Any?
        ).flowOn(Dispatchers.IO)
    }

    override suspend fun saveYearData(
        year: CalYear,
        dataMonth: String
    ) {
        birthdayRepository.saveYearData(year, dataMonth)
    }

    /**
     * flowOn(Dispatchers.IO) moves only the stages above it. MonthStateMapper runs in the
     * collector's context.
     */
    fun observeMonth(year: Int, month: Int): Flow<Any?> {
        val monthEvents = eventRepository.observeMonthEvents(year, month)
        val monthItems = eventRepository.dao.observeMonthItems(year, month)
            .mapLatest(MonthItemsMapper(2, null) as suspend (Any?) -> Any?)
        val settingsSource = eventRepository.settingsSource
        return combine(
            monthEvents,
            monthItems,
            settingsSource.primarySettings(),
            settingsSource.secondarySettings(),
            MonthEventsCombiner(5, 1, null) as suspend (Any?, Any?, Any?, Any?) -> Any?
        ).mapLatest(MonthEventsMapper(2, null) as suspend (Any?) -> Any?)
            .flowOn(Dispatchers.IO)
            .mapLatest(MonthStateMapper(this, null) as suspend (Any?) -> Any?)
    }

    override suspend fun updateNote(year: Int, dataText: String) {
        birthdayRepository.updateNote(year, dataText)
    }

    override suspend fun updateDayNotes(calendar: Calendar, note: String, customEvent: Boolean) {
        birthdayRepository.updateDayNotes(calendar, note, customEvent)
    }

    /**
     * Splits on "|", trims each item and drops blank ones. Returns up to three symbols, each the
     * first character outside the Basic Multilingual Plane found anywhere in an item. Example: "🎂
     * Cake|Shopping|🎉 Party" gives ["🎂", "🎉", "{mdi-note-text}"].
     */
    fun splitNotesIntoItems(note: CalendarNotes2): List<String> {
        // Sanity checks
        if (note.notes.isNullOrEmpty()) {
            return emptyList()
        }
        val delimiter = "|"
        val splitNotes =
            note.notes.split(delimiter)
                .map { txt ->
                    txt.trim()
                }.filter { !it.isBlank() }

        val firstChars = mutableListOf<String>()
        var hasEmptyFirstChar = false
        for (i in splitNotes.indices) {
            if (splitNotes[i].isBlank()) {
                continue
            }
            val byteChar: ByteArray = splitNotes[i].toByteArray(Charset.forName("UTF-8"))
            val utf8String = String(byteChar, Charset.forName("UTF-8"))
            // The pattern is compiled once and cached
            if (LocaleUtils.pattern == null) {
                try {
                    LocaleUtils.pattern =
                        Pattern.compile("[\uD800\uDC00-\uDBFF\uDFFF]")
                } catch (e: PatternSyntaxException) {
                    e.printStackTrace()
                    LocaleUtils.pattern =
                        Pattern.compile("[\uD800\uDC00-\uDBFF\uDFFF]")
                }
            }
            val matcher = LocaleUtils.pattern!!.matcher(utf8String)
            val firstSymbol = if (matcher.find()) matcher.group() else ""

            if (firstSymbol.isBlank()) {
                hasEmptyFirstChar = true
                continue
            }
            firstChars.add(firstSymbol)
            // Items after the third symbol are never inspected, so a symbol-less item there cannot
            // add the placeholder.
            if (firstChars.size == 3) break
        }
        // The placeholder is added at most once, and only when an item without a symbol came
        // before the list filled up.
        if (firstChars.size < 3 && hasEmptyFirstChar) {
            firstChars.add("{mdi-note-text}")
        }

        // This is empty only when every item was blank, for example "| |". Items without symbols
        // always produce the placeholder instead.
        return if (firstChars.isEmpty()) {
            listOf(context.getString(R.string.calendar_title_more_menu_manage_notes))
        } else firstChars
    }

    /**
     * Emits only after all three sources have emitted, then again on any change.
     */
    fun observeCalendarDayData(calendar: Calendar): Flow<Any?> =
        combine(
            secondaryStateFlow,
            observeSettings(),
            birthdayRepository.getCalendarDayData(calendar),
            DayDataCombiner(this, calendar, null) as suspend (Any?, Any?, Any?) -> Any?
        )

    fun observeMonthState(month: Int): Flow<Any?> =
        combine(
            birthdayRepository.observeMonthState(month),
            observeSettings(),
            secondaryStateFlow,
            MonthStateCombiner(1, this, null) as suspend (Any?, Any?, Any?) -> Any?
        )

    /**
     * A stored value of 0 means nothing is saved yet. The computed count is then persisted, so
     * later calls return the stored value. Grid sizes of 28, 35 and 42 give 5, 6 and 7.
     */
    fun getCalendarColumnCount(
        year: Int,
        month: Int,
        isTablet: Int
    ): Int {
        Logger.d("getCalendarColumnCount")
        val prefKey = "CALENDAR_COLUMN_COUNT_" + year + "_" + month + "_" + isTablet
        var columnCount = PreferenceUtils.getSharedPreferences(airportCache.context).getInt(prefKey, 0)
        if (columnCount == 0) {
            // Number of grid rows plus one
            columnCount = getMonthGrid(
                year, month - 1, isTablet, true
            ).size.let { mSize ->
                when {
                    mSize >= 42 -> {
                        6
                    }
                    mSize > 28 -> {
                        5
                    }
                    else -> {
                        4
                    }
                }
            } + 1
            setCalendarColumnCount(year, month, isTablet, columnCount)
        }
        return columnCount
    }

    /**
     * Passing false only stores the flag. Nothing scheduled earlier is touched here.
     */
    fun setBackupAccountSettingsRequired(required: Boolean) {
        PreferenceUtils.putBoolean(airportCache.context, "BACKUP_ACCOUNT_SETTINGS_REQUIRED", required)
        if (required) {
            CheckAndUploadAccountSettingsWorker.schedule(context)
        }
    }

    override suspend fun importNotes(year: String, dataMonth: String, customEvent: Boolean) {
        birthdayRepository.importNotes(year, dataMonth, customEvent)
    }

    /**
     * runBlocking blocks the current thread even inside this suspend function. The result is in
     * milliseconds.
     */
    suspend fun getElapsedSinceInstall(): Long {
        return System.currentTimeMillis().minus(
            runBlocking(
                EmptyCoroutineContext,
                TimestampReader(calendarDataVersionRepo, null) as suspend CoroutineScope.() -> Long
            )
        )
    }

    /**
     * Each call creates a new random id and replaces the stored record through the same updater as
     * saveInstallationRecord.
     */
    suspend fun registerInstallation() {
        val repositoryContext = installationRepository.context
        val installDate = System.currentTimeMillis()
        val versionCode = try {
            val packageInfo: PackageInfo =
                repositoryContext.packageManager.getPackageInfo(repositoryContext.packageName, 0)
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
        val record = InstallationRecord(
            IdUtils.generateRandomUUID(),
            installDate,
            versionCode,
            true,
            false
        )
        installationRepository.dataStore.updateData(
            InstallationRecordUpdater(record, null) as suspend (InstallationRecord) -> InstallationRecord
        )
    }

    suspend fun saveInstallationRecord(record: InstallationRecord) {
        installationRepository.dataStore.updateData(
            InstallationRecordUpdater(record, null) as suspend (InstallationRecord) -> InstallationRecord
        )
    }
}
