/*
 * Serves calendar, notes, birthdays, discovery, account and purchase data to screens and workers
 * by routing each call to one of the local stores, preference stores, the remote API or Remote
 * Config passed to the constructor. Calendar data arrives as a zip archive that is unpacked beside
 * the data in use and swapped in only when it is not empty. Month grids are built in two steps:
 * getMonthGrid yields the yyyyMMdd labels, then the cell builders attach moon phases, note
 * symbols, birthdays and events to each cell, while the combine-based flows rebuild them when a
 * source changes. Edits to notes and birthdays go to the local store and, only while a user
 * profile is held, to upload caches that uploadNotesAndBirthdays sends and clears. Instance state
 * is shared across calls: the cached profile, the cached language code, a per-month moon-phase
 * table, a loading flag and a mutex that lets one calendar load run at a time.
 */
package app.calendar.data

import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeApiResponse
import ads.AdsConfigLoadingState
import api.DiscoveryApi
import org.shredzone.commons.suncalc.MoonPhase
import calendardata.DiscoveryRepositoryBase
import dateutil.DateFormatter
import db.LocalCalendarStore
import helper.AccountStore
import helper.FeatureRepository
import helper.FeatureRepositoryImpl
import iap.IapRepository
import logging.AppLog
import region.RegionSettings
import repository.AirportPreferenceStore
import repository.ApiService
import repository.CacheFlows
import repository.ExhibitionStore
import repository.FestivalStore
import repository.NotesStore
import repository.PersonalEventStore
import repository.PreferencesRepository
import storage.CalendarDatabase
import util.CalendarUtils

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.Calendar
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json

import okhttp3.OkHttpClient
import okhttp3.Request
import okio.buffer
import okio.sink

import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import loader.loadCalendar
import logging.AppLogger
import specialday.BirthdayDate
import specialday.BirthdayItem
import specialday.NoteItem
import specialday.PersonalEventItem

import androidx.datastore.preferences.core.edit
import com.velrobex.calendardatamodel.model.birthday.toBirthday
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.toUserAccountNote
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetBirthdayApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteAndBirthdayApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteApiRequestData

import java.time.LocalDate
import java.time.ZoneId
import java.util.ArrayList
import java.util.Arrays
import java.util.Date
import java.util.HashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.shredzone.commons.suncalc.param.TimeResultParameter
import remote.PurchaseRemoteDataSource

import analytics.AnalyticsTracker
import preference.SharedPreferencesUtils
import region.RegionUtils
import store.CalendarDataVersionRepo
import androidx.datastore.preferences.core.emptyPreferences
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.model.InstallationRecord
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.Discovery
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.settings.StoreAccountSettingsRequest
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

import android.text.TextUtils
import app.calendar.common.RemoteConfigHolder
import app.calendar.common.SavedSingleton
import app.calendar.remoteconfig.RemoteConfigStringListener
import app.calendar.util.Util
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData
import com.velrobex.remoteconfig.RemoteConfigException
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.user.UpdateUserProfileRequest
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import culture.CultureDefaults

import app.calendar.dates.CalendarDateUtils
import app.calendar.text.LabelComparison
import com.velrobex.calendardatamodel.model.birthday.toBirthdayCache
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenCalendarDataLabelEvent
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.toCalendarNotesUploadCacheRoom
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest

import com.velrobex.yunocalendar.revamp.data.remote.model.login.EmailPasswordLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.login.ThirdPartyLoginRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.logout.LogoutRequest

import repository.SyncStoreImpl
import sync.NotesSyncTimeoutHelper
import validation.DisplayNameValidator
import prefs.PreferenceUtils

import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.RequestAccountDeletionRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import java.util.TimeZone

import prefs.EditEntryAction
import remote.DiscoveryApiImpl

import android.location.Location

import com.google.auth.oauth2.GoogleCredentials
import com.google.gson.reflect.TypeToken
import com.velrobex.calendardatamodel.model.FestYear
import com.velrobex.yunocalendar.revamp.data.remote.model.discover.GetAllDiscoverApiResponseData
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException

import java.io.InputStream
import java.nio.charset.StandardCharsets

import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import androidx.datastore.preferences.core.MutablePreferences
import com.velrobex.calendardatamodel.model.CalYear
import com.velrobex.yunocalendar.job.CheckAndUploadAccountSettingsWorker
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import java.nio.charset.Charset
import java.util.regex.Pattern
import java.util.regex.PatternSyntaxException
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn
import kotlinx.serialization.builtins.ListSerializer
import common.IdUtils
import common.LocaleSupport
import event.DayItemsCombiner
import event.DayItemsMapper
import event.EventRepository
import event.MonthEventsCombiner
import event.MonthEventsMapper
import event.MonthItemsMapper
import logging.Logger
import remote.AirportApi
import storage.BackupLockTimeWriter
import storage.CalendarStoreDayMapper
import storage.CalendarStoreImpl
import storage.CalendarStoreLoader
import storage.FlagPreferenceWriter
import storage.InstallationRecordUpdater
import storage.LastBackupTimeWriter
import storage.LastRefreshTimeWriter
import storage.LastSyncTimeWriter
import storage.TimestampReader
import ui.ActionBarHelper
import util.LocaleUtils

import android.content.SharedPreferences
import com.velrobex.yunocalendar.revamp.data.remote.model.note.GetUserAccountNoteAndBirthdayApiResponseData
import kotlinx.serialization.json.JsonBuilder
import timber.log.Timber
import kotlinx.coroutines.flow.map

/**
 * Repository serving calendar, discovery, account and purchase data from local
 * storage, preferences and the remote API.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class CalendarRepository(
    val mContext: Context,
    coroutineScope: CoroutineScope,
    val mRoomDbHelper: LocalCalendarStore,
    val mPreferencesHelper: AirportPreferenceStore,
    val mGson: Gson,
    val mGzJsonHelper: CalendarDatabase,
    mJson: Json,
    val mCalendarDataDownloadHelper: FeatureRepository,
    val mCalendarDataRepo: DiscoveryRepositoryBase,
    val mSolarTermsHelper: AccountStore,
    val mApiHelper: DiscoveryApi,
    val accountSettingsPreferencesRepository: ApiService,
    val reminderSettingsPreferencesRepository: PreferencesRepository,
    val thirdPartyCalendarRepository: PersonalEventStore,
    val regionDataRepository: NotesStore,
    val localDataRepository: CacheFlows,
    val userProfileDataRepository: FestivalStore,
    val installationRecordDataRepository: ExhibitionStore,
    val mAdsRepository: AdsConfigLoadingState,
    val mIapRepository: IapRepository,
) : CalendarApi, data.DataManager {
    /**
     * Current {@link UserProfile}.
     */
    var userProfile: UserProfile? = null
    /**
     * Filled lazily by getLanguageCode and directly by setLegacyLanguageCode; null or blank makes
     * getLanguageCode resolve it again. The JVM getter is renamed because the default name
     * getLanguageCode would clash with the getLanguageCode() function below.
     */
    @get:JvmName("getCachedLanguageCode")
    var languageCode: String? = null
    var cachedLabel: String? = null
    /**
     * Assigned in init and replaced by setLocale. Resource strings read through it, such as region
     * and version strings, follow the locale it was created with.
     */
    override lateinit var context: Context

    /**
     * The startup task is launched on the caller's scope first; the localized context is then
     * built and assigned before init returns.
     */
    init {
        coroutineScope.launch(block = RepositoryStartupTask(this, null))
        // Before Android 13 the app locale is applied through a configuration context
        val localizedContext =
            if (Build.VERSION.SDK_INT < 33) {
                val configuration: Configuration = mContext.resources.configuration
                // locale is the getter below, which reads SavedSingleton or getLanguageCode.
                // Because this runs inside init, that getter must only touch constructor
                // properties; the properties declared further down are not initialized yet at this
                // point.
                configuration.setLocale(locale)

                // The configuration context carries the locale, so getString on it returns the
                // localized strings.
                mContext.createConfigurationContext(configuration)
            } else {
                mContext
            }

        this.context = localizedContext
    }

    var lastSyncTime = 30000L
    /**
     * Read by refreshIfStale as the minimum age, in milliseconds, of the last sync before it does
     * anything: 120000 ms is two minutes.
     */
    val connectTimeoutMs = 120000
    /**
     * Read by refreshIfStale as the minimum age of the last birthday update before the callback is
     * stored; also two minutes.
     */
    val birthdayRefreshIntervalMs = 120000
    val dispatcher = MutableStateFlow<Any?>(null)
    val dispatcherState = dispatcher.asStateFlow()
    /**
     * Reached through the username getter and passed as the key to decrypt in getAccessToken.
     */
    val accountId = "YOUR_KEY_16CHARS"
    val dispatchers = lazy(LazyFactories.DEFAULT_FACTORY)
    /**
     * Month cache for getMoonPhase: the map is keyed by yyyyMM and each value maps yyyyMMdd to the
     * phase moment and phase of that day. Only getMoonPhase writes it, and nothing here removes
     * entries.
     */
    val defaultDispatcher = lazy(LazyFactories.MAP_FACTORY)

    /**
     * A Json instance configured by SwitchLambda.JSON_CONFIG; reached through the json getter, it
     * encodes AccountSettings in storeAccountSettings.
     */
    val ioScope = Json(builderAction = SwitchLambda.JSON_CONFIG as JsonBuilder.() -> Unit)
    val downloadStatusState = MutableStateFlow<Any?>(null)
    /**
     * Loading flag: setLoading writes it, observeCalendarData sets it to false on every emission,
     * and buildCalendarNotes turns reminders on only while it is true.
     */
    private val calendarCache = MutableStateFlow(false)
    /**
     * Same flow as calendarCacheReady and stateFlow(); all three read the one loading flag.
     */
    val computeScope = calendarCache.asStateFlow()
    /**
     * Starts null; isUnusedAppRestrictionDisabled compares with true, so the null start counts as
     * not disabled.
     */
    val disabledUnusedAppRestrictFlow = MutableStateFlow<Any?>(null)
    val dataStore = disabledUnusedAppRestrictFlow.asStateFlow()

    // The names the merged parts give the collaborators above
    private val localCalendarStore get() = mRoomDbHelper
    /**
     * These getters return the same constructor object under several names: the birthday, notes,
     * calendar-cell and local-data calls all land on mRoomDbHelper, so a change to that object
     * affects every one of them.
     */
    private val birthdayRepository get() = mRoomDbHelper
    private val birthdaysRepo get() = mRoomDbHelper
    private val calendarRepo get() = mRoomDbHelper
    private val localCalendarDataSource get() = mRoomDbHelper
    private val airportCache get() = mPreferencesHelper
    private val preferenceHelper get() = mPreferencesHelper
    /**
     * calendarRepository is the CalendarDatabase (mGzJsonHelper), not the local store that
     * calendarRepo returns; the two names reach different objects.
     */
    private val calendarRepository get() = mGzJsonHelper
    private val discoveryRepository get() = mCalendarDataRepo
    private val airportApi get() = mApiHelper
    private val discoveryApi get() = mApiHelper
    private val birthdayRemoteDataSource get() = mApiHelper
    private val accountSettingsRepository get() = accountSettingsPreferencesRepository
    private val birthdayProvider get() = reminderSettingsPreferencesRepository
    override val calendarStore get() = thirdPartyCalendarRepository
    /**
     * calendarDataVersionRepo, cacheFlows and calendarDataSourceLocation are all
     * localDataRepository, the store of versions, timestamps and language codes.
     */
    private val calendarDataVersionRepo get() = localDataRepository
    val cacheFlows get() = localDataRepository
    /**
     * Unlike the getters around it, this field is copied once at construction and exposed as a
     * plain Java field.
     */
    @JvmField val regionRepository: NotesStore = regionDataRepository
    private val calendarDataSourceLocation get() = localDataRepository
    private val festivalDataSource get() = userProfileDataRepository
    private val installationRepository get() = installationRecordDataRepository
    val adsConfigLoadingState get() = mAdsRepository
    /**
     * accountSettings here is the ads repository; logout calls setBackupRequired on it, and
     * notificationSettingsRepository below is the same object.
     */
    private val accountSettings get() = mAdsRepository
    private val iapRepository get() = mIapRepository
    private val json get() = ioScope
    private val username get() = accountId
    /**
     * Built once from four constructor collaborators; the month and day flows read its dao and
     * settingsSource.
     */
    private val eventRepository = EventRepository(mRoomDbHelper, thirdPartyCalendarRepository, accountSettingsPreferencesRepository, reminderSettingsPreferencesRepository)
    private val appContext: Context = mContext
    private val preferences = RepositoryPreferences(localDataRepository)
    private val monthEventSources = MonthEventSources(mRoomDbHelper, thirdPartyCalendarRepository)
    /**
     * discoveryRepo and offlineRepo are the same MonthEventSources instance, so observeEvents
     * takes both its year discoveries and its offline events from it.
     */
    private val discoveryRepo get() = monthEventSources
    private val offlineRepo get() = monthEventSources
    /**
     * notesRepo is this repository, so notesRepo.notesStore resolves to regionDataRepository.
     */
    private val notesRepo get() = this
    private val notesStore get() = regionDataRepository
    @JvmField
    val airportStore: AirportPreferenceStore = mPreferencesHelper

    companion object {
        /**
         * Maps the four principal phases to icon names and anything else to "". For example
         * FULL_MOON gives "MoonFull" and LAST_QUARTER gives "MoonThirdQuarter"; getMoonPhaseLabel
         * feeds it the phase of a date or null when no principal phase falls that day.
         */
        fun moonPhaseToName(phase: MoonPhase.Phase?): String {
            if (phase === null) {
                return ""
            }
            return if (phase === MoonPhase.Phase.NEW_MOON) {
                "MoonNew"
            } else if (phase === MoonPhase.Phase.FIRST_QUARTER) {
                "MoonFirstQuarter"
            } else if (phase === MoonPhase.Phase.FULL_MOON) {
                "MoonFull"
            } else {
                if (phase === MoonPhase.Phase.LAST_QUARTER) "MoonThirdQuarter" else ""
            }
        }

        // Downloads the calendar data archive of a country and replaces the current data with it
        suspend fun downloadCalendarData(
            repository: CalendarRepository,
            countryCode: String,
        ) {
            // The data in use lives in filesDir/calendar_data; the archive is unpacked into
            // calendar_data_new first, so the current data stays intact until the final swap.
            val dataDirPath =
                "${repository.context.filesDir.absolutePath}${File.separator}calendar_data"
            val dataDir = File(dataDirPath)
            val newDataDir = File("${dataDirPath}_new")
            // The archive is named after the country code, so a code of JP is written to
            // filesDir/JP_android.zip.
            val zipFile = File("${repository.context.filesDir.absolutePath}${File.separator}${countryCode}_android.zip")
            // The cast throws ClassCastException when the download helper is any other
            // FeatureRepository implementation.
            val downloadHelper = repository.mCalendarDataDownloadHelper as FeatureRepositoryImpl
            val language_local = repository.mApiHelper.getCalendarDataUrl(countryCode)
            AppLog.debug("Download URL: $language_local")
            // The request runs synchronously through the Firebase Performance wrapper, so it
            // blocks the calling thread for the whole download; call this from a background
            // dispatcher.
            val res =
                FirebasePerfOkHttpClient
                    .execute(OkHttpClient().newCall(Request.Builder().url(language_local).get().build()))
            // use closes the response when the copy ends or fails. body() must not be null, and
            // writeAll copies the whole body into the zip file, replacing an earlier file of that
            // name.
            res.use { response ->
                zipFile.sink().buffer().use { zipSink ->
                    zipSink.writeAll(response.body()!!.source())
                }
            }
            val zipPath = zipFile.absolutePath
            val extractPath = newDataDir.absolutePath
            try {
                val extractDir = File(extractPath)

                if (!extractDir.isDirectory) {
                    extractDir.mkdirs()
                }

                // The zip stream is closed in the finally below, whether extraction ends normally
                // or throws.
                val zipStream = ZipInputStream(FileInputStream(zipPath))

                try {
                    while (true) {
                        // nextEntry returns null after the last entry, which ends the loop.
                        val entry: ZipEntry = zipStream.nextEntry ?: break
                        val entryPath = extractPath + File.separator + entry.name
                        val entryFile = File(entryPath)

                        // Canonical paths resolve segments such as "..", so an entry named ../x
                        // maps outside the extraction directory and is refused with
                        // IllegalStateException, which the generic catch below logs.
                        if (File(extractDir, entry.name).canonicalPath.startsWith(extractDir.canonicalPath + File.separator)) {
                            if (entry.isDirectory) {
                                // Directory entries only create directories; files never get
                                // written for them.
                                if (!entryFile.isDirectory) {
                                    entryFile.mkdirs()
                                }
                            } else {
                                // Opens with append false, so an existing file is truncated. Its
                                // parent directory must already exist from an earlier directory
                                // entry, otherwise FileNotFoundException, an IOException, leaves
                                // the method.
                                val outputStream = FileOutputStream(entryPath, false)

                                try {
                                    while (true) {
                                        // read returns -1 at the end of the current entry, not of
                                        // the archive, so each file gets exactly its own bytes;
                                        // the copy runs one byte per call.
                                        val byteRead = zipStream.read()

                                        if (byteRead == -1) {
                                            break
                                        }

                                        outputStream.write(byteRead)
                                    }

                                    zipStream.closeEntry()
                                } finally {
                                    outputStream.close()
                                }
                            }
                        } else {
                            throw IllegalStateException("ZIP entry tried to write outside destination directory")
                        }
                    }
                } finally {
                    zipStream.close()
                }
            } catch (e: IOException) {
                // I/O failures, including the download write and extraction, reach the caller; any
                // other exception is only logged and the method carries on to the check below.
                throw e
            } catch (exception: Exception) {
                exception.printStackTrace()
                AppLog.instance.error(exception)
            }

            if (zipFile.exists()) {
                // Reached once extraction did not throw an IOException; the archive is removed
                // because only the unpacked files are used.
                zipFile.delete()
            }

            // listFiles returns null when the directory cannot be read, and isNullOrEmpty treats
            // that like an empty result, so the data in use is replaced only when at least one
            // file was unpacked.
            if (newDataDir.isDirectory && !newDataDir.listFiles().isNullOrEmpty()) {
                if (dataDir.isDirectory) {
                    // Deleted children first by deleteRecursively, since File.delete removes only
                    // empty directories and renameTo needs the target name free.
                    deleteRecursively(dataDir)
                }

                newDataDir.renameTo(dataDir)
                repository.deleteUserByKey(countryCode)
                // True when the downloaded country differs from the default region string, as
                // judged by RegionSettings.isSameRegion.
                RegionSettings.isNonDefaultRegion =
                    !RegionSettings.isSameRegion(countryCode, repository.context.getString(R.string.calendar_data_default_region))
                // After reloading the data source, both CalendarUtils caches are emptied and set
                // to null so the next read rebuilds them from the new files.
                repository.mCalendarDataRepo.reload()
                val cachedEntries = CalendarUtils.cachedEntries

                if (cachedEntries != null) {
                    cachedEntries.clear()
                    CalendarUtils.cachedEntries = null
                }

                val cachedEvents = CalendarUtils.cachedEvents

                if (cachedEvents != null) {
                    cachedEvents.clear()
                    CalendarUtils.cachedEvents = null
                }
            } else {
                // Nothing usable was unpacked, so the old data is left in place and the caller
                // gets a plain Exception.
                throw Exception("Download failed: Data not found.")
            }
        }

        suspend fun buildCalendarNotes(
            repository: CalendarRepository,
            calendar: Calendar,
        ): CalendarNotes2 {
            // The stored notes row of the day; an empty notes string selects the blank branch
            // below.
            val calendarNotes: CalendarNotesRoom = repository.mRoomDbHelper.getCalendarNotes(calendar)
            return if (calendarNotes.notes.length != 0) {
                // fetchCalendarDataVersion blocks on the local store and yields the reminder
                // settings used here.
                val reminderSettings: ReminderSettingsPreferences = repository.fetchCalendarDataVersion()
                // Reminders show only when the user enabled them and the repository's loading flag
                // is currently true.
                val reminderEnabled =
                    reminderSettings.reminderEnabled && repository.computeScope.value == true

                CalendarNotes2(calendarNotes, repository.getMaxDisplayDate(), reminderEnabled)
            } else {
                val reminderSettings: ReminderSettingsPreferences = repository.fetchCalendarDataVersion()
                // Key of the blank notes object in yyyyMMdd form, so March 5 of a year gives that
                // year followed by 0305.
                val dateKey = DateFormatter.format(calendar.time, "yyyyMMdd")
                // A day without notes still gets the user's default for whether notes start
                // enabled.
                val notesEnabled = reminderSettings.reminderNotesEnabledByDefault
                val maxDisplayDate = repository.getMaxDisplayDate()
                val reminderEnabled =
                    reminderSettings.reminderEnabled && repository.computeScope.value == true
                CalendarNotes2(dateKey, "", notesEnabled, maxDisplayDate, reminderEnabled)
            }
        }

        /**
         * 28 cells are four rows of seven, 42 are six rows; padCellsToGrid picks its row count
         * from these bounds.
         */
        private const val MAX_CALENDAR_CELLS_WEEK_NORMAL = 28
        private const val MAX_CALENDAR_CELLS_WEEK_6ROWS = 42

        /**
         * Rearranges row-order cells into columns of rowNumber + 1 slots each, one column per
         * weekday. The row count comes from the size of weekCells only: 42 or more gives 6, more
         * than 28 gives 5, anything else 4. Cells of other months become blank cells unless their
         * type is 0.
         */
        fun padCellsToGrid(month: Int, calCells: ArrayList<CalCell?>, weekCells: ArrayList<CalCell?>): MutableList<CalCell?> {

            val totalWeekCells = weekCells.size
            val rowNumber = when {
                totalWeekCells >= MAX_CALENDAR_CELLS_WEEK_6ROWS -> 6
                totalWeekCells > MAX_CALENDAR_CELLS_WEEK_NORMAL -> 5
                else -> 4
            }

            // ret is a shallow clone read by index; hcWeekCells is a separate mutable copy that is
            // rewritten slot by slot.
            val ret = calCells.clone() as ArrayList<CalCell?>
            val hcWeekCells = calCells.toMutableList()
            val totalFixedWeekCells = ret.size
            for (i in 0 until totalFixedWeekCells) {
                //define position
                // r: 0 -> (rowNumber + 1) -> 2 * (rowNumber + 1)...
                val r = (i % 7) * (1 + rowNumber)

                // c: 0 for the first 7 cells, 1 for the next 7...
                val c = (i / 7)
                // With rowNumber 5 each column is 6 slots wide: cell 0 goes to slot 0, cell 1 to
                // slot 6, cell 7 to slot 1 and cell 8 to slot 7. Each slot must be at most the
                // list's current size, or add throws IndexOutOfBoundsException.
                val expectedPos = r + c
                // Removing before adding replaces the slot instead of shifting the rest of the
                // list.
                if (hcWeekCells.size > expectedPos) {
                    // replace the cell at that position
                    hcWeekCells.removeAt(expectedPos)
                }
                // add new; cells of other months become blank cells
                if (ret[i]!!.type == 0 || ret[i]!!.month == month) {
                    hcWeekCells.add(expectedPos, ret[i])
                } else {
                    hcWeekCells.add(expectedPos, CalCell(true))
                }
            }
            return hcWeekCells
        }

        /**
         * Turns each cell into a CalendarCellItem, one output item per input item, so positions
         * stay aligned with the grid. Cells of types 1 to 5 get the moon phase, note symbols,
         * birthdays and event titles of their day from specialDaysMap, each only when its icon
         * setting is on; other cells are passed bare and null cells become an empty CalCell.
         */
        suspend fun toCalendarCellItemsWithIcons(
            context: CalendarRepository,
            calCellList: ArrayList<CalCell?>,
            accountSettings: AccountSettings,
            specialDaysMap: Map<String,List<Any>>
        ): ArrayList<CalendarCellItem> {

            AppLogger.log("calCellListToCalendarCellItemList")
            // Use a default CalendarCellItem() stead of null
            // Prevent "item -> item!! not break"
            val result = arrayListOf<CalendarCellItem>()
            val enableMoonPhase = accountSettings.enableCalendarMoonPhaseIcon
            val enableNote = accountSettings.enableNoteIcon
            val enableBirthday = accountSettings.enableBirthdayIcon
            val enablePersonalEvent = accountSettings.enablePersonalEventIcon
            for (cell in calCellList) {
                if (cell != null) {
                    if (cell.type == 1 ||
                        cell.type == 4 ||
                        cell.type == 5 ||
                        cell.type == 2 ||
                        cell.type == 3) {

                        // The calendar keeps the current time of day; only year, month and day are
                        // set from the cell, with the 1-based cell month converted to Calendar's
                        // 0-based month.
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.YEAR] = cell.year
                        calendar[Calendar.MONTH] = cell.month - 1 // january = 0
                        calendar[Calendar.DAY_OF_MONTH] = cell.day
                        val lunarLabel = if (enableMoonPhase) {
                            // The moon phase of a month is computed on first use, which is why the
                            // lookup runs on the IO dispatcher.
                            withContext(Dispatchers.IO) {
                                context.getMoonPhaseLabel(calendar)
                            }
                        } else {
                            ""
                        }

                        //----------------------
                        // Divide notes to items
                        //----------------------
                        val dateString = DateFormatter.format(calendar, "yyyyMMdd")
                        // Only the first NoteItem of the day is used; splitNotesIntoItems turns it
                        // into at most three symbols.
                        val noteItems: List<Any> = if (enableNote) {
                            val items = specialDaysMap[dateString]
                            val note = items?.filterIsInstance<NoteItem>()?.firstOrNull()
                            if (note != null) context.splitNotesIntoItems(note.note) else emptyList()
                        } else {
                            emptyList()
                        }

                        //------------------
                        // Birthday prepare
                        //------------------
                        val birthdaysList: List<Birthday> = if (enableBirthday) {
                            // Each BirthdayItem becomes a Birthday keyed by its date key plus
                            // zero-padded month and day, so month 7 and day 5 append 0705.
                            specialDaysMap[dateString]?.filterIsInstance<BirthdayItem>()?.map {
                                val polishedMonth = if (it.date.month < 10)
                                    "0${it.date.month}"
                                else
                                    it.date.month.toString()

                                val polishedDay = if (it.date.day < 10)
                                    "0${it.date.day}"
                                else
                                    it.date.day.toString()

                                Birthday(it.date.key + polishedMonth + polishedDay, it.date.name)
                            } ?: emptyList()
                        } else {
                            emptyList()
                        }

                        //----------------------
                        // Personal Events list
                        //----------------------
                        val eventTitleList = ArrayList<Any>()
                        if (enablePersonalEvent) {
                            // Only the titles of the day's personal events are kept.
                            specialDaysMap[dateString]?.filterIsInstance<PersonalEventItem>()?.forEach {
                                eventTitleList.add(it.event.title)
                            }
                        }

                        result.add(CalendarCellItem(
                            cell,
                            birthdaysList,
                            noteItems,
                            lunarLabel,
                            eventTitleList))
                    } else {
                        result.add(CalendarCellItem(cell))
                    }
                } else {
                    // A null cell still takes its slot, as an item wrapping an empty CalCell.
                    result.add(CalendarCellItem(CalCell()))
                }
            }

            return result
        }

        /**
         * Same per-cell shape as toCalendarCellItemsWithIcons, but the data comes from three maps:
         * notes by yyyyMMdd, birthdays through getSpecialDays, which looks up MMdd keys, and
         * personal events by yyyyMMdd.
         */
        private suspend fun toCalendarCellItems(
            context: CalendarRepository,
            calCellList: ArrayList<CalCell?>,
            accountSettings: AccountSettings,
            specialDaysMap: Map<String,List<Any>?>,
            notesMap: Map<String, CalendarNotes2?>,
            personalEventMap: Map<String, List<Any>?>
        ): ArrayList<CalendarCellItem> {

            AppLogger.log("calCellListToCalendarCellItemList")
            // Use a default CalendarCellItem() stead of null
            // Prevent "item -> item!! not break"
            val result = arrayListOf<CalendarCellItem>()
            val enableMoonPhase = accountSettings.enableCalendarMoonPhaseIcon
            val enableNote = accountSettings.enableNoteIcon
            val enableBirthday = accountSettings.enableBirthdayIcon
            val enablePersonalEvent = accountSettings.enablePersonalEventIcon
            for (cell in calCellList) {
                if (cell != null) {
                    if (cell.type == 1 ||
                        cell.type == 4 ||
                        cell.type == 5 ||
                        cell.type == 2 ||
                        cell.type == 3) {

                        val calendar = Calendar.getInstance()
                        calendar[Calendar.YEAR] = cell.year
                        calendar[Calendar.MONTH] = cell.month - 1 // january = 0
                        calendar[Calendar.DAY_OF_MONTH] = cell.day
                        val lunarLabel = if (enableMoonPhase) {
                            withContext(Dispatchers.IO) {
                                context.getMoonPhaseLabel(calendar)
                            }
                        } else {
                            ""
                        }

                        // Get date String
                        val dateString = DateFormatter.format(calendar, "yyyyMMdd")

                        //-------
                        // Notes
                        //-------
                        val noteItems = if (enableNote) {
                            // A day missing from notesMap, or mapped to null, gets no note
                            // symbols.
                            notesMap[dateString]?.let { context.splitNotesIntoItems(it) } ?: emptyList()
                        } else {
                            emptyList()
                        }

                        //-----------
                        // Birthdays
                        //-----------
                        val birthdayList = if (enableBirthday) {
                            // getSpecialDays keeps only Birthday entries of the MMdd key, folding
                            // February 29 into March 1 in common years.
                            context.getSpecialDays(calendar, specialDaysMap)
                        } else {
                            emptyList()
                        }

                        //-----------------
                        // Personal Events
                        //-----------------
                        val personalEventList = ArrayList<Any>()
                        if (enablePersonalEvent) {
                            // The day's whole event list is added as is, not only the titles.
                            personalEventMap[dateString]?.let { personalEventList.addAll(it) }
                        }

                        result.add(CalendarCellItem(
                                cell,
                                birthdayList,
                                noteItems,
                                lunarLabel,
                                personalEventList))
                    } else {
                        result.add(CalendarCellItem(cell))
                    }
                } else {
                    result.add(CalendarCellItem(CalCell()))
                }
            }

            return result
        }

        suspend fun loadCalendarData(
            context: CalendarRepository,
            appContext: Context,
            calendar: Calendar): Any {
                // The mutex lets only one loadCalendar run at a time across callers; the result
                // must not be null or the !! throws.
                return context.mutex.withLock {
                    loadCalendar(appContext, calendar)
                }!!
        }

        /**
         * Children are removed first because File.delete fails on a directory that still has
         * entries.
         */
        fun deleteRecursively(file: File) {
            if (file.isDirectory) {
                file.listFiles().forEach { deleteRecursively(it) }
            }
            file.delete()
        }

        /**
         * Keeps discoveries whose display start is strictly before now and whose end is strictly
         * after now, both compared as epoch milliseconds, then sorts them by position ascending; a
         * null list gives an empty list.
         */
        fun filterActiveDiscoveries(discoveries: List<DiscoverySimplified>?): List<DiscoverySimplified> {
            discoveries?.run {
                val currentTime = System.currentTimeMillis()
                val discoveriesActive = mutableListOf<DiscoverySimplified>()
                forEach { poi ->
                    if (currentTime > poi.displayStartDate && currentTime < poi.endDate) {
                        discoveriesActive.add(poi)
                    }
                }
                val sortedDiscoveries = discoveriesActive.sortedBy { it.position }
                return sortedDiscoveries
            } ?: run {
                return mutableListOf()
            }
        }

        /**
         * Looks up the entries of a day by its MMdd key; a missing key gives an empty list, so
         * December 3 reads "1203".
         */
        fun getSpecialDays(
            calendarDate: Calendar,
            specialDays: Map<String, List<Date>>
        ): List<Date> {

            val currentMonth = calendarDate[Calendar.MONTH]
            val currentDay = calendarDate[Calendar.DAY_OF_MONTH]

            // Outside leap years, March 1 also carries the entries of February 29.
            if (currentMonth == Calendar.MARCH && currentDay == 1 && !CalendarUtils.isLeapYear(calendarDate)) {
                val combinedDays = mutableListOf<Date>()

                val february29 = specialDays["0229"] ?: emptyList()
                val march1 = specialDays["0301"] ?: emptyList()

                combinedDays.addAll(february29)
                combinedDays.addAll(march1)
                return combinedDays
            }


            val otherSpecialDays =
                specialDays[CalendarUtils.formatCalendar(calendarDate, "MMdd")] ?: emptyList()

            return otherSpecialDays
        }

        /** The name of a moon phase (CalendarCellLabelLoader's call). */
        @JvmStatic
        fun formatDetailLabel(phase: MoonPhase.Phase?): String = moonPhaseToName(phase)

        // Names under which the compiled continuations (app/calendar/data/*Continuation.java) call their members: the static ones
        @JvmStatic
        suspend fun loadForContext(repository: CalendarRepository, appContext: Context, calendar: Calendar): Any = loadCalendarData(repository, appContext, calendar)

        /**
         * Same name as the three-argument loader above but returns the day's notes through
         * buildCalendarNotes; the argument list decides which one runs.
         */
        @JvmStatic
        suspend fun loadCalendarData(repository: CalendarRepository, calendar: Calendar): CalendarNotes2 = buildCalendarNotes(repository, calendar)

        @JvmStatic
        suspend fun loadMonthCells(repository: CalendarRepository, cells: ArrayList<CalCell?>, accountSettings: AccountSettings, specialDaysMap: Map<String, List<Any>?>, notesMap: Map<String, CalendarNotes2?>, personalEventMap: Map<String, List<Any>?>): ArrayList<CalendarCellItem> = toCalendarCellItems(repository, cells, accountSettings, specialDaysMap, notesMap, personalEventMap)

        @JvmStatic
        suspend fun loadWeekCells(repository: CalendarRepository, cells: ArrayList<CalCell?>, accountSettings: AccountSettings, specialDaysMap: Map<String, List<Any>>): ArrayList<CalendarCellItem> = toCalendarCellItemsWithIcons(repository, cells, accountSettings, specialDaysMap)

        @JvmStatic
        suspend fun loadRemoteConfig(repository: CalendarRepository, key: String) = saveKey(repository, key)

        @JvmStatic
        suspend fun loadTimed(repository: CalendarRepository, timestamp: Long) = repository.reloadTimestampCache(timestamp)

        /** The entries of a date-keyed map (yyyyMMdd) that fall in the month of [calendar] (CalendarMapLambda's call). */
        @JvmStatic
        fun buildMonthData(calendar: Calendar, values: Map<String, *>): Map<String, *> = values.filterKeys { it.startsWith(DateFormatter.format(calendar.time, "yyyyMM")) }
    }


    // Serializes calendar data loading
    private val mutex by lazy { Mutex() }

    /**
     * Sends both upload caches in one request; if both are empty nothing is sent and only the two
     * sync timestamps are set to now. An error sets those timestamps to -1, a response without
     * data and without error leaves everything unchanged, and a success stores the server's sync
     * times when positive, empties the caches and stamps now.
     */
    suspend fun uploadNotesAndBirthdays(callbackResponseType: Long) {
        val userAccountNotes =
            birthdayRepository.getNotesUploadCache().map { it.toUserAccountNote() }
        val birthdays = birthdayRepository.getBirthdayCache().map { it.toBirthday() }

        if (userAccountNotes.isNotEmpty() || birthdays.isNotEmpty()) {

            var requestData1 = SetUserAccountNoteApiRequestData(userAccountNotes)
            var requestData2 = SetBirthdayApiRequestData(birthdays)

            var res: ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData>
            // More than 30 entries in either list switches to the large-upload endpoint, so 31
            // notes with no birthdays already go there.
            if (userAccountNotes.size > 30 || birthdays.size > 30) {
                res = airportApi.setLargeNotesAndBirthdays(requestData1, requestData2, getLanguageCode(), callbackResponseType)
            } else {
                res = airportApi.setNotesAndBirthdays(requestData1, requestData2, getLanguageCode(), callbackResponseType)
            }
            if (res.hasError() || !res.hasData()) {
                if (res.hasError()) {
                    // saveLastSync writes the last sync time and saveFirstLaunch the last refresh
                    // time; -1 records the failure.
                    saveLastSync(-1)
                    saveFirstLaunch(-1)
                }
            } else {
                res.data?.let { data ->

                    if(data.lastNoteSync>0){
                        // saveLastBackup stores the note sync time and saveLastLaunch the backup
                        // lock time; zero or negative server values leave the stored ones
                        // unchanged.
                        saveLastBackup(data.lastNoteSync)
                    }
                    if(data.lastBirthdaySync>0){
                        saveLastLaunch(data.lastBirthdaySync)
                    }
                    // The note upload cache is cleared first, then clearAllData runs on the local
                    // store, before the timestamps are set.
                    clearUploadCache()
                    clearAllData()

                    saveLastSync(System.currentTimeMillis())
                    saveFirstLaunch(System.currentTimeMillis())
                }
            }
        } else {

            saveLastSync(System.currentTimeMillis())
            saveFirstLaunch(System.currentTimeMillis())
        }
    }

    override suspend fun clearUploadCache() {
        birthdayRepository.deleteUploadCache()
    }

    /**
     * Does nothing unless the last sync is more than two minutes old; then, if the last birthday
     * update is also more than two minutes old, stores the callback under CALLBACK_KEY. For
     * example a last sync 150000 ms ago passes the first check. The first-value reads block the
     * thread through runBlocking.
     */
    suspend fun refreshIfStale(callback: Long) {
        val now = System.currentTimeMillis()
        val lastSync = runBlocking(EmptyCoroutineContext) { calendarDataVersionRepo.lastSyncTimeFlow.first() }

        val needRegularSync = now - lastSync > connectTimeoutMs
        if (!needRegularSync) {
            return
        }

        val lastBirthdayUpdate = runBlocking(EmptyCoroutineContext) { calendarDataVersionRepo.lastBirthdayUpdateFlow.first() }
        val needBirthdayUpdate = now - lastBirthdayUpdate > birthdayRefreshIntervalMs

        if (needBirthdayUpdate) {
            calendarDataVersionRepo.dataStore.edit { it[CacheFlows.CALLBACK_KEY] = callback }
        }
    }

    override suspend fun syncItem(syncType: Int, from: String) {
       birthdayRepository.saveSyncItem(syncType,from)
    }

    /**
     * Blocks the calling thread until the local store's runSync returns.
     */
    fun startSync() =  runBlocking(EmptyCoroutineContext) {

        birthdayRepository.runSync()
    }

    /**
     * Returns the principal phase moment that falls on the date, or null. On the first call for a
     * month, each of the four phases is searched from the start of every day of that month, and
     * every moment found is indexed by its own yyyyMMdd, so a moment found from several start days
     * keeps one entry. The table is cached under yyyyMM and reused for every later day of that
     * month.
     */
    fun getMoonPhase(date: Calendar): Pair<Date, MoonPhase.Phase>? {
        val currentMonth = DateFormatter.format(date.time, "yyyyMM")
        val currentDay = DateFormatter.format(date.time, "yyyyMMdd")
        if (defaultDispatcher.value[currentMonth] == null) {
            val monthPhases = defaultDispatcher.value
            val year = date[Calendar.YEAR]
            val month = date[Calendar.MONTH] + 1
            val phasesByDay = HashMap<String, Pair<Date, MoonPhase.Phase>>()
            val datesByPhase = HashMap<MoonPhase.Phase, List<Date>>()
            val phases = Arrays.asList(
                MoonPhase.Phase.NEW_MOON, MoonPhase.Phase.FIRST_QUARTER, MoonPhase.Phase.FULL_MOON,
                MoonPhase.Phase.LAST_QUARTER
            )
            for (phase in phases) {
                val phaseDates = ArrayList<Date>()
                // Days are built from the year and 1-based month; the loop ends on the first day
                // outside the month, whose result is dropped.
                var day = LocalDate.of(year, month, 1)
                val parameters = MoonPhase.compute()
                parameters.phase(phase)
                parameters.truncatedTo(TimeResultParameter.Unit.MINUTES)
                while (true) {
                    // Each search starts at midnight in the system time zone, the same zone the
                    // day keys are formatted in.
                    val startDate = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())
                    parameters.on(startDate)
                    // MoonPhase steps forward from the start date until the phase angle crosses,
                    // refines the root to 30 seconds (at most 30 iterations, otherwise it throws
                    // ArithmeticException) and rounds the time to the nearest minute, so 14:27:45
                    // becomes 14:28:00.
                    val phaseDate: Date = parameters.execute().time
                    if (day.year == year && day.monthValue == month) {
                        phaseDates.add(phaseDate)
                        day = day.plusDays(1L)
                    } else {
                        // The phase's moments are stored only when its loop leaves the month; each
                        // phase runs about thirty searches, so the first fill of a month costs
                        // about 120.
                        datesByPhase[phase] = phaseDates
                        break
                    }
                }
            }
            // datesByPhase is a HashMap with unspecified order, so when two phases land on the
            // same day, which one is kept is not fixed.
            for ((key, dates) in datesByPhase) {
                for (phaseDate in dates) {
                    val dayKey = DateFormatter.format(phaseDate, "yyyyMMdd")
                    phasesByDay[dayKey] = Pair(phaseDate, key)
                }
            }
            // Written into the shared lazy map, so later calls for any day of this month skip the
            // computation.
            monthPhases[currentMonth] = phasesByDay
        }
        return if (defaultDispatcher.value[currentMonth]?.containsKey(currentDay) == true) defaultDispatcher.value[currentMonth]?.get(
            currentDay
        ) else null
    }

    val unusedAppRestrictionEnabledFlow = MutableStateFlow(false)

    /**
     * Writes the code to the language store, then to the in-memory cache, so getLanguageCode
     * returns it at once; a blank value makes getLanguageCode resolve the code again.
     */
    suspend fun setLegacyLanguageCode(value: String) {
        AppLogger.log("setLegacyLanguageCode: $value")
        calendarDataVersionRepo.languageStore.edit { preferences ->
            preferences[CalendarDataVersionRepo.LEGACY_LANGUAGE_CODE] = value
        }
        this.languageCode = value
    }

    override suspend fun getCalendarData(calendar: Calendar): Any {
        return birthdaysRepo.getCalendarData(calendar)
    }

    /**
     * Returns the featured discoveries, the categories and the active discoveries, from the
     * preference cache when it is still valid, otherwise from the API. Every failure of the fetch
     * comes back as an error result rather than an exception.
     */
    suspend fun getDiscoveryData(
        isRefresh: Boolean
    ): DataResult<Triple<List<FeaturedDiscovery>, List<Category>, List<DiscoverySimplified>>> {
        val remoteDataVersion = withContext(Dispatchers.IO) {
            // The remote data version is a string; one that does not parse as a number counts as 0
            // below.
            RemoteConfigFetcher.fetch()
        }
        val latestDataVersion = remoteDataVersion.toLongOrNull() ?: 0L
        // The cached lists are served unless refreshing or the remote data version is newer than the stored one
        if (!isRefresh) {
            // With a remote version present, the cache stays valid only when that version is
            // non-zero and not above the stored one: remote 12 over stored 10 refetches, remote 10
            // keeps the cache, and a remote value that does not parse always refetches. An empty
            // remote value keeps the cache.
            val isCacheValid = if (remoteDataVersion.isNotEmpty()) {
                val validityDate = SharedPreferencesUtils.getLong(
                    preferenceHelper.sharedPreferences,
                    "DISCOVERY_DATA_VERSION"
                )
                AppLogger.log("getDiscoveryData RemoteConfig: latestDataVersion: $latestDataVersion    dataVersion: $validityDate")
                ((latestDataVersion == 0L) || (latestDataVersion > validityDate)).not()
            } else {
                true
            }

            if (isCacheValid) {
                val cacheDiscoveries = preferenceHelper.getDiscoverySimplifiedList()
                val cacheFeaturedDiscoveries = preferenceHelper.getFeaturedDiscoveryList()
                val cacheDiscoveryCategories = preferenceHelper.getDiscoveryCategoryList()
                // From the cache only the discoveries are filtered by their display window; the
                // featured list and the categories are returned as stored.
                return DataResult.Companion.success(
                    Triple(
                        cacheFeaturedDiscoveries,
                        cacheDiscoveryCategories,
                        filterActiveDiscoveries(cacheDiscoveries)
                    )
                )
            }
        }

        return try {
            // The fetch always asks for the region code "JPN" in the app's language code.
            val apiResponse = discoveryApi.fetchAllDiscoveries(
                "JPN",
                getLanguageCode()
            )
            // The old cache is cleared only after a successful fetch; saveDiscoveryData then
            // writes the new lists and, when non-zero, the new version.
            preferenceHelper.clear()
            saveDiscoveryData(apiResponse, latestDataVersion)

            val featured = apiResponse.featuredDiscoveries
            val categories = apiResponse.categories
            val allDiscoveries = filterActiveDiscoveries(apiResponse.discoveries)
            DataResult.Companion.success(
                Triple(
                    featured,
                    categories,
                    allDiscoveries
                )
            )
        } catch (e: AuthorisationException) {
            DataResult.Companion.error(e)
        } catch (e: MyClientRequestException) {
            DataResult.Companion.error(e)
        } catch (e: Exception) {
            DataResult.Companion.error(e)
        }
    }

    /**
     * Shows the prompt only to signed-in users without premium who see ads, and only when the
     * installation is more than 10 days old and the prompt was last shown more than 10 days ago.
     * Ten days is 864000000 ms; without an installation record the answer is false.
     */
    suspend fun shouldShowReferralPrompt(): Boolean {
        val user = userProfile ?: return false
        if (user.isPremium || user.showAds.not()) return false
        val record = getInstallationRecord()
        val lastShownDate = SharedPreferencesUtils.getLong(
            preferenceHelper.sharedPreferences,
            "LAST_SHOWN_REFERRAL_PROMPT"
        )
        val systemTime = System.currentTimeMillis()
        if (record == null) return false
        return systemTime - record.firstOpenDate > TimeUnit.DAYS.toMillis(10) &&
                systemTime - lastShownDate > TimeUnit.DAYS.toMillis(10)
    }

    override fun getLocalFlow(): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.getLocalFlow()
    }

    /**
     * Without refresh a cached discovery is returned when present; on a miss, or with refresh, the
     * API is asked. The fetched discovery is written to the cache only on refresh.
     */
    suspend fun getDiscovery(
        discoverySimplified: DiscoverySimplified,
        isRefresh: Boolean
    ): DataResult<Discovery> {
        var cache: Discovery? = null
        if (!isRefresh) {
            cache = preferenceHelper.getDiscovery(discoverySimplified.id)
        }

        if (cache != null) {
            return DataResult.Companion.success(cache)
        }

        try {
            val response = discoveryApi.getDiscovery(
                discoverySimplified.id,
                getLanguageCode()
            )
            if (isRefresh) {
                preferenceHelper.storeDiscovery(response)
            }
            return DataResult.Companion.success(response)
        } catch (e: AuthorisationException) {
            return DataResult.Companion.error(e)
        } catch (e: MyClientRequestException) {
            return DataResult.Companion.error(e)
        } catch (e: Exception) {
            return DataResult.Companion.error(e)
        }
    }

    /**
     * Sends the settings as a JSON string encoded with the configured Json instance, together with
     * the app's language code; the caller gets the raw API response.
     */
    suspend fun storeAccountSettings(
        accountSettings: AccountSettings
    ): ApiResponse<Any> {
        val languageCode = getLanguageCode()
        val settings = json.encodeToString(AccountSettings.serializer(), accountSettings)
        val request = StoreAccountSettingsRequest(
            settings,
            languageCode
        )
        return discoveryApi.storeSettings(request)
    }

    override fun getEventFlow(year: Int): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.getEventFlow(year)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeEvents(year: Int, month: Int): Flow<List<UserEvent>> {
        // Year discoveries are filtered to the 1-based month again on each emission.
        val monthDiscoveries = discoveryRepo.observeByYear(year).mapLatest { discoveries ->
            discoveries.filter { it.month == month }
        }
        // The region is read once when the flow is built, not per emission; a region change needs
        // a new call.
        val region: Region = RegionUtils.getCurrentRegion()

        // combine emits only after each of the four flows has emitted once, then after every
        // emission of any of them; mergeEvents orders the result by date key.
        return combine(
            monthDiscoveries,
            discoveryRepo.localSource.observeAll().mapLatest { entities ->
                entities.filter { it.region == region }
            },
            notesRepo.notesStore.getAllNotesFlow(),
            offlineRepo.observeAll()
        ) { discoveries, regionEntities, allNotes, offlineEvents ->
            mergeEvents(discoveries, regionEntities, allNotes, offlineEvents)
        }
    }

    /**
     * Rebuilds the resource context for the given locale, so strings read afterwards follow it;
     * SavedSingleton.locale and the cached language code are left unchanged.
     */
    fun setLocale(locale: Locale) {
        val config = appContext.resources.configuration
        config.setLocale(locale)
        val localizedContext = appContext.createConfigurationContext(config)
        this.context = localizedContext
    }

    override suspend fun insertAll(insertObject: ArrayList<CalendarEntity>) {
        birthdaysRepo.insertAll(insertObject)
    }

    override suspend fun getInstallationRecord(): InstallationRecord? =
        installationRepository.getInstallationRecord()

    fun setUnusedAppRestrictionEnabled(isUserEnabled: Boolean) {
        unusedAppRestrictionEnabledFlow.update { isUserEnabled }
    }

    override fun observeRange(
        startDate: Int,
        endDate: Int
    ): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.observeRange(startDate, endDate)
    }

    /**
     * Null when there is no entitlement or its map has no entry for the iap_key_beta_full string;
     * otherwise whether that entitlement holds.
     */
    suspend fun getIapEntitlement(): Boolean? {
        val entitlement = iapRepository.getEntitlement()?.purchasedIdentifiers
        val premiumKey =
            context.getString(R.string.iap_key_beta_full)
        return entitlement?.get(premiumKey)
    }

    /**
     * Also records the value as the analytics user property, written as "true" or "false".
     */
    fun setUnusedAppRestrictionDisabled(isUserEnabled: Boolean) {
        disabledUnusedAppRestrictFlow.update { isUserEnabled }
        AnalyticsTracker.logUserProperty(
            context,
            "disabledUnusedAppRestric",
            isUserEnabled.toString()
        )
    }

    override fun observeByKey(
        key: String
    ): Flow<List<CalendarEntity>?> {
        return birthdaysRepo.observeByKey(key)
    }

    /**
     * A read failure emits empty preferences instead of ending the flow, so collectors see null
     * rather than an exception.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeLanguage(): Flow<String?> {
        val data = calendarDataVersionRepo.languageStore.data
        return data
            .catch { emit(emptyPreferences()) }
            .mapLatest { preferences ->
                preferences[CalendarDataVersionRepo.LEGACY_LANGUAGE_CODE]
            }
    }

    lateinit var currentValue: String

    /**
     * The same loading flag as computeScope; screens wait on it to know cached calendar data is
     * usable.
     */
    val calendarCacheReady: StateFlow<Boolean> = calendarCache.asStateFlow()

    private val syncState = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = syncState.asStateFlow()

    // ---- the holiday screen (ads.HolidayScreenViewModel) ----

    /** The holidays of the calendar data and those kept on the device. */
    @JvmField
    val holidayRepository = app.calendar.loaders.HolidaySource(this)

    /** The reminder settings as last read by [getSettingsFlow] (null before). */
    @JvmField
    val settingsState = MutableStateFlow<ReminderSettingsPreferences?>(null)

    /** The settings the fest-day items are shown with. */
    @JvmField
    val festDaySettings: StateFlow<ReminderSettingsPreferences?> = settingsState

    /**
     * The constructor's scope, so a read started by fetchNcCalendarEvents ends when that scope is
     * cancelled.
     */
    private val ncCalendarScope = coroutineScope
    private val ncCalendarEvents = MutableStateFlow<Map<String, List<com.velrobex.calendardatamodel.model.event.NcCalendarEvent>>>(emptyMap())

    /** The device calendar's events by day, as last read by [fetchNcCalendarEvents]. */
    fun getNcCalendarEvents(): StateFlow<Map<String, List<com.velrobex.calendardatamodel.model.event.NcCalendarEvent>>> = ncCalendarEvents

    /** Reads the device calendar's events of the year around today again. */
    fun fetchNcCalendarEvents() {
        // Each call replaces the whole map with the result of loadAll; when calls overlap, the one
        // that finishes last wins.
        ncCalendarScope.launch { ncCalendarEvents.value = thirdPartyCalendarRepository.loadAll() }
    }

    /** Reads the reminder settings (and keeps them in [settingsState]). */
    fun getSettingsFlow(): Flow<ReminderSettingsPreferences> =
        kotlinx.coroutines.flow.flow { emit(getReminderSettings().also { settingsState.value = it }) }

    fun setLoading(loading: Boolean) {
        calendarCache.update { loading }
    }

    override suspend fun getCalendarData() = calendarRepo.getCalendarData()

    /**
     * Int.MAX_VALUE means no limit and sets the year to 2099, keeping the rest of today; any other
     * value N gives 23:59:59.999 of the day N days from today, so 7 gives the end of the day a
     * week ahead.
     */
    suspend fun getMaxDisplayDate(): Calendar {
        val maxDisplayDate = preferences.getMaxDisplayDays()
        val cal = Calendar.getInstance()
        if (maxDisplayDate == Int.MAX_VALUE) {
            cal.set(Calendar.YEAR, 2099)
        } else {
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
            cal.add(Calendar.DAY_OF_YEAR, maxDisplayDate)
        }
        return cal
    }

    /**
     * Sends the update; on an error the response is returned untouched and nothing local changes.
     * On success, each non-empty field of the request is copied onto the cached profile, which is
     * then stored and applied to the ads flag by the nullable overload; without a cached profile
     * nothing local changes.
     */
    suspend fun updateUserProfile(profile: UpdateUserProfile): ApiResponse<UserProfile> {
        val response = airportApi.updateUserProfile(UpdateUserProfileRequest(profile))
        if (response.hasError()) {
            // Update failed
            return response
        }
        userProfile?.let {
            var updatedProfile = it
            if (!TextUtils.isEmpty(profile.name)) {
                updatedProfile = updatedProfile.copy(name = profile.name)
            }
            if (!TextUtils.isEmpty(profile.email)) {
                updatedProfile = updatedProfile.copy(email = profile.email)
            }
            if (!TextUtils.isEmpty(profile.strBirthday)) {
                updatedProfile = updatedProfile.copy(strBirthday = profile.strBirthday)
            }
            if (!TextUtils.isEmpty(profile.language)) {
                updatedProfile = updatedProfile.copy(language = profile.language)
            }
            if (!TextUtils.isEmpty(profile.profilePhotoUrl)) {
                updatedProfile = updatedProfile.copy(profilePhotoUrl = profile.profilePhotoUrl)
            }
            updateUserProfile(updatedProfile)
        }
        return response
    }

    override suspend fun syncEventsForYear(year: Int) {
        calendarRepo.syncEventsForYear(year)
    }

    // The default locale is used as a fallback but not cached
    override val locale: Locale
        get() {
            // A locale found through the language code is cached in SavedSingleton; a blank code
            // falls back to the default locale without caching, so later reads try the code again.
            var locale = SavedSingleton.locale
            if (locale == null) {
                val language = getLanguageCode()
                if (!language.isBlank()) {
                    locale = LocaleUtils.parseLocale(language)
                    SavedSingleton.locale = locale
                } else {
                    locale = Locale.getDefault()
                }
            }
            return locale
        }

    override suspend fun setCalendarSetting(language: String) {
        calendarRepo.setCalendarSetting(language)
    }

    /**
     * Every emission clears the loading flag, which buildCalendarNotes checks before enabling
     * reminders.
     */
    fun observeCalendarData(year: Int, countryCode: String, forceRefresh: Boolean): Flow<Any?> {
        return calendarRepository.observeHolidays(year, countryCode, forceRefresh)
            .mapLatest { holidays ->
                setLoading(false)
                holidays
            }
    }

    override suspend fun clearLocalData() = calendarRepo.clearLocalData()

    fun getMonthlyCalendarCells(month: Int, year: Int): Flow<Any?> {
        AppLog.d("getMonthlyArrangedCalCell")
        // The combined values are only triggers: flatMapLatest drops them and switches to a new
        // getMonthBirthdays flow for the same month and year on each change.
        val calendarCells = combine(
            calendarCacheReady,
            getCalendarState(),
            observeBirthdays()
        ) { ready, state, birthdays ->
            Triple(ready, state, birthdays)
        }.flatMapLatest { getMonthBirthdays(month, year) }
        val calendarItems = calendarRepo.observeCalendarItems().mapLatest { items -> items }
        // Emits a triple of the birthday cells, the calendar items and the month's events after
        // all three have emitted, then after every change.
        return combine(
            calendarCells,
            calendarItems,
            eventRepository.getMonthEvents(month, year)
        ) { cells, items, events ->
            Triple(cells, items, events)
        }
    }

    override suspend fun saveHolidays(holidays: ArrayList<*>) {
        calendarRepo.saveHolidays(holidays)
    }

    override suspend fun saveBirthdays(birthdayCache: BirthdayCache) {
        calendarRepo.saveBirthdays(birthdayCache)
    }

    /**
     * Without force and while the sync is under an hour old, a cached cloud version is checked,
     * and an empty cache repeats the call with force. Otherwise Remote Config is asked and the
     * version is returned only when handleCalendarDataVersion finds it newer; "" means nothing
     * newer.
     */
    suspend fun getNewCalendarDataVersion(forceCheck: Boolean): String {
        val cachedCloudCalendarDataVersion = calendarDataVersionRepo.getCachedCloudCalendarDataVersion()
        AppLog.d("getNewCalendarDataVersion cachedCloudCalendarDataVersion: $cachedCloudCalendarDataVersion")
        AppLog.d("getNewCalendarDataVersion forceCheck: $forceCheck")
        if (!forceCheck && !isSyncStale()) {
            if (cachedCloudCalendarDataVersion.isNotEmpty()) {
                return handleCalendarDataVersion(cachedCloudCalendarDataVersion, context)
            }
            return getNewCalendarDataVersion(true)
        }

        // The return inside the try leaves the method on success, so the local version read in the
        // catch is used only when Remote Config fails.
        val oldCalendarDataVersion = try {
            val nextCalendarDataVersion = withContext(Dispatchers.IO) {
                calendarDataVersionRepo.checkCalendarDataVersionOnRemoteConfig(context)
            }
            AppLog.d("getNewCalendarDataVersion checkCalendarDataVersionOnRemoteConfig: $nextCalendarDataVersion")
            return handleCalendarDataVersion(nextCalendarDataVersion, context)
        } catch (e: RemoteConfigException) {
            AppLog.e("Error fetching calendar data version from Remote Config")
            e.printStackTrace()
            // Fall back to the locally stored calendar data version
            calendarDataVersionRepo.getLocalCalendarDataVersion()
        }

        // With no local version the data counts as changed; otherwise it counts as unchanged only
        // when Util.isOlderVersion reports the local version older than the version in the string
        // resource. In both cases the method returns "".
        if (TextUtils.isEmpty(oldCalendarDataVersion)) {
            Util.calendarDataChanged = true
        } else {
            val currentCalendarDataversion =
                context.getString(R.string.calendar_data_version)

            if (Util.isOlderVersion(
                    oldCalendarDataVersion,
                    currentCalendarDataversion
                )
            ) {
                Util.calendarDataChanged = false
            } else {
                Util.calendarDataChanged = true
            }
        }
        return ""
    }

    override suspend fun saveEvents(events: List<*>, countryCode: String) {
        calendarRepo.saveEvents(events, countryCode)
    }

    /**
     * Calendar readiness and state only trigger a switch to the birthdays of the month and year
     * given; their values are not used.
     */
    fun observeMonthlyCells(month: Int, year: Int): Flow<Any?> {
        return combine(calendarCacheReady, getCalendarState()) { _, _ -> month to year }
            .flatMapLatest { (selectedMonth, selectedYear) -> getMonthBirthdays(selectedMonth, selectedYear) }
            .mapLatest { birthdays -> birthdays }
    }

    override suspend fun saveLongWeekends(
        longWeekends: LongWeekendLocalisedData,
        countryCode: String,
        yearly: Boolean
    ) {
        calendarRepo.saveLongWeekends(longWeekends, countryCode, yearly)
    }

    /**
     * Reads the on-launch website entry ("id;title;url") from Remote Config.
     */
    @Throws(RemoteConfigInitalisationException::class)
    suspend fun getOnLaunchWebsiteUrl(): Triple<Int, String, String>? {
        AppLog.d("getOnLaunchWebsiteUrl()")
        val keyName = if ("google".contains("huawei")) {
            "on_launch_website_hms"
        } else {
            "on_launch_website"
        }
        val remoteConfig = RemoteConfigHolder.client ?: throw RemoteConfigInitalisationException()
        val onLaunchWebsiteValue = suspendCoroutine<String?> { continuation ->
            var resumed = false
            // Both listeners share this callback; the flag resumes the continuation only once,
            // since a second resume would throw IllegalStateException.
            val onResult: (String?) -> Unit = { value ->
                if (!resumed) {
                    resumed = true
                    continuation.resume(value)
                }
            }
            remoteConfig.fetch(
                RemoteConfigStringListener(onResult, remoteConfig, keyName),
                RemoteConfigStringListener(onResult, remoteConfig, keyName)
            )
        }
        AppLog.d("getOnLaunchWebsiteUrl value: $onLaunchWebsiteValue")
        if (onLaunchWebsiteValue == null ||
            onLaunchWebsiteValue.isBlank() ||
            onLaunchWebsiteValue == "-" ||
            !onLaunchWebsiteValue.contains(";")
        ) {
            return null
        }
        val onLaunchDataSet = onLaunchWebsiteValue.split(";")
        if (onLaunchDataSet.size < 3) return null

        val id = onLaunchDataSet[0].toIntOrNull() ?: return null
        val title = onLaunchDataSet[1]
        val url = onLaunchDataSet[2]
        return Triple(id, title, url)
    }

    override fun observeBirthdaysForYear(currentYear: Int) = calendarRepo.observeBirthdaysForYear(currentYear)

    fun getCachedCalendarDataVersion(): String {
        return calendarDataVersionRepo.getCachedCalendarDataVersion()
    }


    /**
     * Blocks the calling thread until the local store answers.
     */
    fun fetchCalendarDataVersion() = runBlocking {
        calendarRepo.fetchCalendarDataVersion()
    }

// Calendar repository: it holds the collaborators and state of the class
// and applies a user's account settings to the settings repository, one setting at a time.
    var cachedAirportLabel: String? = null

    var cachedText: String? = null

    /**
     * Copies each field of the account settings to the settings repository, one setter call per
     * setting; the two festival filters get fallbacks when they are null.
     */
    override suspend fun applyAccountSettings(settings: AccountSettings) {
        accountSettingsRepository.setQuickAccessViewVisible(settings.showQuickAccessView)
        accountSettingsRepository.setNotesViewVisible(settings.showNotesView)
        accountSettingsRepository.setPersonalEventsViewVisible(settings.showPersonalEventsView)
        accountSettingsRepository.setFestivalsViewVisible(settings.showFestivalsView)
        accountSettingsRepository.setBirthdayViewVisible(settings.showBirthdayView)
        accountSettingsRepository.setHomeExhibitionViewVisible(settings.showHomeExhibitionView)
        accountSettingsRepository.setCalendarStyle(settings.calendarStyle)
        accountSettingsRepository.setCalendarFirstDayOfWeek(settings.calendarFirstDayOfWeek)
        accountSettingsRepository.setCalendarDayOfWeekRedTint(settings.calendarDayOfWeekRedTint)
        accountSettingsRepository.setCalendarDayOfWeekBgTheme(settings.calendarDayOfWeekBgTheme)
        accountSettingsRepository.setEnableCalendarFestivalImage(settings.enableCalendarFestivalImage)
        accountSettingsRepository.setEnableCalendarMoonPhaseIcon(settings.enableCalendarMoonPhaseIcon)
        accountSettingsRepository.setEnableCalendarHorseRaceIcon(
            settings.enableCalendarHorseRaceIcon,
        )
        accountSettingsRepository.setEnableCalendarSchoolHolidayHighlight(
            settings.enableCalendarSchoolHolidayHighlight,
        )
        accountSettingsRepository.setEnableCalendarChineseDateLabel(settings.enableCalendarChineseDateLabel)
        accountSettingsRepository.setEnableCalendarHijriDateLabel(settings.enableCalendarHijriDateLabel)
        accountSettingsRepository.setEnableCalendarJawaDateLabel(settings.enableCalendarJawaDateLabel)
        accountSettingsRepository.setEnableKoreanDateLabel(settings.enableKoreanDateLabel)
        accountSettingsRepository.setEnableHindiDateLabel(settings.enableHindiDateLabel)
        accountSettingsRepository.setEnableTamilDateLabel(settings.enableTamilDateLabel)
        accountSettingsRepository.setEnableNoteIcon(settings.enableNoteIcon)
        accountSettingsRepository.setEnableBirthdayIcon(settings.enableBirthdayIcon)
        accountSettingsRepository.setEnablePersonalEventIcon(settings.enablePersonalEventIcon)
        accountSettingsRepository.setShowTongShengButtons(settings.showTongShengButtons)

        // Without a stored region filter, fall back to the keys of a region list.
        if (settings.calendarFilterFestivalRegion != null) {
            accountSettingsRepository.setCalendarFilterFestivalRegion(
                settings.calendarFilterFestivalRegion,
            )
        } else {
            accountSettingsRepository.setCalendarFilterFestivalRegion(
                ArrayList<Region>().map { it.regionKey }.joinToString(","),
            )
        }

        // Without a stored culture filter, fall back to the default cultures.
        if (settings.calendarFilterFestivalCulture != null) {
            accountSettingsRepository.setCalendarFilterFestivalCulture(settings.calendarFilterFestivalCulture)
        } else {
            // Each default culture contributes its value, joined with commas and no spaces.
            accountSettingsRepository.setCalendarFilterFestivalCulture(
                CultureDefaults.cultures.joinToString(",") { it.value },
            )
        }

        accountSettingsRepository.setEnableFestivalLabel(settings.enableFestivalLabel)
        accountSettingsRepository.setEnableMultilineFestivalLabel(
            settings.enableMultilineFestivalLabel,
        )
        accountSettingsRepository.setEnableColourCodedFestivalBackground(
            settings.enableColourCodedFestivalBackground,
        )
    }

    fun getCalendarState(): Flow<*> {
        return birthdayProvider.calendarState
    }

    suspend fun getBirthdaysForDate(calendar: Calendar): List<Birthday> {
        val birthdayList = mutableListOf<Birthday>()
        // On March 1 of a common year the Feb 29 key is looked up as well.
        val isMarchFirstOfCommonYear = calendar.get(Calendar.MONTH) == Calendar.MARCH &&
                calendar.get(Calendar.DAY_OF_MONTH) == 1 &&
                !CalendarDateUtils.isLeapYear(calendar)

        // For any other day the key is the month and day as "MMdd", so July 15 gives "0715". On
        // March 1 of a common year the "0229" key is read together with "0301".
        val dateKey = if (isMarchFirstOfCommonYear) {
            "0229"
        } else {
            CalendarDateUtils.format(calendar, "MMdd")
        }

        val storedBirthdays = birthdayRepository.getBirthdaysByDateKey(dateKey) +
            if (isMarchFirstOfCommonYear) birthdayRepository.getBirthdaysByDateKey("0301") else emptyList()
        // Each non-blank part of a combined entry becomes its own Birthday with the stored date
        // key, so "A§B" yields A and B; single entries are copied.
        storedBirthdays
            .forEach { birthday ->
                // One stored entry may hold several contents separated by "§".
                if (birthday.content.contains("§")) {
                    val separatedContents = birthday.content.split("§")
                    separatedContents.forEach { content ->
                        if (!content.isBlank()) {
                            birthdayList.add(Birthday(birthday.dateKey, content))
                        }
                    }
                } else {
                    birthdayList.add(birthday.copy())
                }
            }

        // Sorted by content in plain string order, which is case-sensitive.
        return birthdayList.sortedWith(compareBy<Birthday> { it.content })
    }

    /**
     * The active label is the stored label when LabelComparison.matches accepts it against the
     * string resource, otherwise the resource itself; the updated label and the saved version are
     * read while blocking the thread.
     */
    suspend fun buildCalendarDataLabelEvent(): UpdateSettingsScreenCalendarDataLabelEvent {
        var activeLabel = calendarDataVersionRepo.getCalendarDataLabel()
        activeLabel = if (TextUtils.isEmpty(activeLabel)) {
            context.getString(R.string.settings_calendar_data_label_active)
        } else {
            val staticLabel = context.getString(R.string.settings_calendar_data_label_active)
            if (LabelComparison.matches(activeLabel, staticLabel)) activeLabel else staticLabel
        }

        val updatedLabel = runBlocking(kotlin.coroutines.EmptyCoroutineContext) {
            calendarDataVersionRepo.getCalendarLabel()
        }
        val updatedVersion = runBlocking(kotlin.coroutines.EmptyCoroutineContext) {
            calendarDataVersionRepo.getSavedVersion()
        }

        return UpdateSettingsScreenCalendarDataLabelEvent(
            activeLabel,
            updatedLabel,
            updatedVersion
        )
    }

    /**
     * Fetches on the IO dispatcher; a response with data and no error is stored through
     * updateUserProfile, which also sets whether ads are hidden. The response is returned in every
     * case.
     */
    suspend fun fetchUserProfile(): ApiResponse<UserProfile> {
        val request = GetUserProfileRequest()
        val response = withContext(Dispatchers.IO) {
            airportApi.getUserProfile(request)
        }
        if (!response.hasError() && response.hasData()) {
            val profile = response.data as UserProfile
            updateUserProfile(profile)
        }

        return response
    }

    /**
     * Copies the cells of the given month and day from the day cells of this year and the next,
     * this year's first, on the Default dispatcher; a year without cells adds none.
     */
    suspend fun getDayEvents(year: Int, month: Int, day: Int): List<CalendarDateCell> {
        return withContext(Dispatchers.Default) {
            val cells = mutableListOf<CalendarDateCell>()
            val dayCellsForYear = calendarRepository.buildDayCellsForYear(getLanguageCode(), year)

            if (dayCellsForYear != null && dayCellsForYear.count() > 0) {
                for (cell in dayCellsForYear) {
                    if (cell.month == month && cell.day == day) {
                        cells.add(cell.copy())
                    }
                }
            }

            val dayCellsForNextYear = calendarRepository.buildDayCellsForYear(getLanguageCode(), year + 1)
            if (dayCellsForNextYear != null && dayCellsForNextYear.count() > 0) {
                for (cell in dayCellsForNextYear) {
                    if (cell.month == month && cell.day == day) {
                        cells.add(cell.copy())
                    }
                }
            }

            cells
        }
    }

    /**
     * True only when an installation record exists and the first open is more than 10 days ago;
     * the record read blocks the thread.
     */
    suspend fun isInstallationExpired(): Boolean {
        val record = runBlocking(kotlin.coroutines.EmptyCoroutineContext) {
            installationRepository.getInstallationRecord()
        }
        return record != null &&
                System.currentTimeMillis() - record.firstOpenDate > TimeUnit.DAYS.toMillis(10)
    }

    /**
     * Stale once the stored timestamp is more than an hour old: 60 × 60 × 1000 = 3600000 ms.
     * getNewCalendarDataVersion uses this to decide whether to ask Remote Config.
     */
    suspend fun isSyncStale(): Boolean {
        val now = System.currentTimeMillis()
        val lastSync = runBlocking(kotlin.coroutines.EmptyCoroutineContext) {
            calendarDataVersionRepo.getCalendarDataVersion()
        }
        return now - lastSync > 60L * 60L * 1000L
    }

    suspend fun getRemoteCalendarData(): ApiResponse<Any> {
        return airportApi.getRemoteCalendarData()
    }

    override fun getMonthBirthdays(day: Int, month: Int): Flow<List<Birthday>> {
        return birthdayRepository.getMonthBirthdays(day, month)
    }

    /**
     * Puts every stored note into the note upload cache and every stored birthday into the
     * birthday upload cache, so the next upload sends all of them.
     */
    suspend fun syncCalendarNotes() {
        val calendarNotes = birthdayRepository.getCalendarNotes()
        val uploadCache = calendarNotes.map { it.toCalendarNotesUploadCacheRoom() }
        cacheAirports(uploadCache)
        val birthdays = birthdayRepository.getAllBirthdays()
        val calendarCache = birthdays.map { it.toBirthdayCache() }
        cacheCalendarCells(calendarCache)
    }

    /**
     * Clears the calendar cells of the CalendarDatabase, the preference data of the current
     * language, the local store and the preference store, all on the IO dispatcher.
     */
    suspend fun refreshAll() {
        withContext(Dispatchers.IO) {
            calendarRepository.clearCalendarCells()
            preferences.clearCalendarData(getLanguageCode())
            birthdayRepository.clearAll()
            airportCache.clearAll()
        }
    }

    override suspend fun getBirthdaysByKey(dateKey: String): List<Birthday> {
        return withContext(Dispatchers.IO) {
            birthdayRepository.getBirthdaysByDateKey(dateKey)
        }
    }

    /**
     * Sends the code with the language code on the IO dispatcher; a response with data and no
     * error replaces the stored profile.
     */
    suspend fun applyReferralCode(code: String): ApplyReferralCodeApiResponse {
        val request = ApplyReferralCodeRequest(code, getLanguageCode())
        val response = withContext(Dispatchers.IO) {
            airportApi.applyReferralCode(request)
        }
        if (!response.hasError() && response.hasData()) {
            val profile = response.data as UserProfile
            updateUserProfile(profile)
        }

        return response
    }

/**
 * Repository for calendar cells, login and the user profile.
 */
    suspend fun logout(userId: Int) : DataResult<ApiResponse<Any>> {

        // Signs out locally only when the server reports no error, or when the server rejects the
        // request with code 9; every failure comes back as an error result.
        val logoutRequest = LogoutRequest(userId = userId)

        try {
            val logoutResp = birthdayRemoteDataSource.logout(logoutRequest)


            if (!logoutResp.hasError()) {
                logout()
            }

            return DataResult.success(logoutResp)
        } catch(ex: AuthorisationException) {
            return DataResult.error(ex)
        } catch(ex: MyClientRequestException) {
            if(ex.code == 9){
                logout()
            }
            return DataResult.error(ex)
        } catch (ex: Exception) {
            return DataResult.error(ex)
        }
    }

    suspend fun loginWithEmailPassword(userName: String, password: String): DataResult<LoginApiResponse> {
        // Builds an email and password login request in the app's language code.
        val emailPasswordLoginRequest = EmailPasswordLoginRequest(
            loginActionType = "EMAIL_PASSWORD",
            mobileServiceType = "google",
            email = userName,
            password = password,
            languageCode = getLanguageCode()
        )
        try {

            val resp = birthdayRemoteDataSource.loginWithEmailPassword(emailPasswordLoginRequest)

            withContext(Dispatchers.IO) {
                // After the server answers, LoginSyncLauncher starts on the IO dispatcher; the
                // true flag marks the email login, the third-party login passes false.
                LoginSyncLauncher(resp, this@CalendarRepository, true).start()
            }
            return DataResult.success(resp)

        } catch (ex: AuthorisationException) {
            return DataResult.error(ex)
        } catch (ex: MyClientRequestException) {
            return DataResult.error(ex)
        } catch (ex: Exception) {
            return DataResult.error(ex)
        }
    }



    suspend fun loginWithThirdParty(userName: String, serverAuthCode: String): DataResult<LoginApiResponse> {
        // The user name is sent as the id together with the server auth code.
        val loginRequest = ThirdPartyLoginRequest(
            serverAuthCode = serverAuthCode,
            loginActionType = "GOOGLE_SIGN_IN",
            mobileServiceType = "google",
            id = userName,
            languageCode = getLanguageCode()
        )

        try {

            val resp = birthdayRemoteDataSource.loginWithThirdParty(loginRequest)
            withContext(Dispatchers.IO) {
                LoginSyncLauncher(resp, this@CalendarRepository, false).start()
            }
            return DataResult.success(resp)

        } catch (ex: AuthorisationException) {
            return DataResult.error(ex)
        } catch (ex: MyClientRequestException) {
            return DataResult.error(ex)
        } catch (ex: Exception) {
            return DataResult.error(ex)
        }
    }



    /**
     * A null profile, or one with a login type, is stored as is and ads are marked not hidden. A
     * profile without a login type takes the cached login type when one exists, so a login type X
     * is kept, and ads are hidden when showAds is false. The store is written before the in-memory
     * copy.
     */
    suspend fun updateUserProfile(userProfile: UserProfile?) {

        if(userProfile == null || !TextUtils.isEmpty(userProfile.loginType)){
            if(userProfile == null) {
                this.userProfile = null
            }
            festivalDataSource.updateProfile(userProfile)
            this.userProfile = userProfile
            notificationSettingsRepository.setAdsHidden(false)
        } else {
            if(this.userProfile != null && !TextUtils.isEmpty(this.userProfile!!.loginType)){
                // The new profile has no login type, so the cached one is kept
                festivalDataSource.updateProfile(userProfile.copy(loginType = this.userProfile!!.loginType))
                this.userProfile = userProfile.copy(loginType = this.userProfile!!.loginType)
            } else {
                festivalDataSource.updateProfile(userProfile)
                this.userProfile = userProfile
            }

            notificationSettingsRepository.setAdsHidden(userProfile.showAds.not())
        }
    }

    override suspend fun saveCalendarCells(yearMonth: String, cells: List<CalendarCell>) {
        localCalendarDataSource.saveCalendarCells(yearMonth, cells)
    }

    override suspend fun cacheCalendarCells(cells: List<CalendarCell>) {
        localCalendarDataSource.cacheCalendarCells(cells)
    }

    suspend fun refreshData() {
        discoveryRepository.refresh()
    }

    suspend fun clearData() {
        discoveryRepository.clear()
    }

    /**
     * Clears the stored API token in the same place storeApiToken writes it, then the client
     * token, the profile, the settings and the backup flags, moves the last uploaded FCM token
     * back to the fcmTokenKey entry, records analytics, and finally resets the sync data through
     * runSyncSteps.
     */
    suspend fun logout() {
        // On API 24+ the value lives in device-protected storage
        val prefsContext = airportCache.context
        if (Build.VERSION.SDK_INT >= 24) {
            PreferenceUtils.putString(prefsContext.createDeviceProtectedStorageContext(), "aPJWpHdWF6bL2N8u", "")
        } else {
            PreferenceUtils.putString(prefsContext, "aPJWpHdWF6bL2N8u", "")
        }
        (airportApi as PurchaseRemoteDataSource).apiClient.setApiToken("")
        updateUserProfile(null)
        accountSettingsRepository.saveSettings(null)
        PreferenceUtils.putBoolean(airportCache.context, "BACKUP_ACCOUNT_SETTINGS_REQUIRED", false)
        accountSettings.setBackupRequired(false)
        // The last uploaded token is copied into fcmTokenKey and the uploaded entry is blanked.
        val lastUploadToken = PreferenceUtils.getString(context, "lastUploadedFcmTokenKey")
        PreferenceUtils.putString(context, "fcmTokenKey", lastUploadToken)
        PreferenceUtils.putString(context, "lastUploadedFcmTokenKey", "")

        AnalyticsTracker.trackEvent(
            context,
            "User Auth",
            "User Logged Out"
        )
        AnalyticsTracker.setUserProperty(
            context,
            "Logged_In",
            "No"
        )

        runSyncSteps()
    }

    /**
     * Empties the note upload cache first, then sets the backup, sync, backup lock and refresh
     * timestamps to 0, clearing the local data between them.
     */
    suspend fun runSyncSteps() {
        syncNotes()
        saveLastBackup(0)
        saveLastSync(0)
        clearAllData()
        saveLastLaunch(0)
        saveFirstLaunch(0)
    }

    /**
     * The cast throws ClassCastException when the API helper is another implementation.
     */
    fun updateRequestUuid() {
        val uuid = AnalyticsTracker.getInstallationUuid(context)
        (airportApi as PurchaseRemoteDataSource).requestHolder.requiredRequestBody.uuid = uuid
    }

    /**
     * The flag is set before the launch so observers see the sync as running immediately;
     * calendarStore must be a SyncStoreImpl or the cast throws.
     */
    fun startSyncJob() {
        val store = calendarStore as SyncStoreImpl
        store.isSyncing.update { true }
        store.scope.launch { store.runSync() }
    }

    override suspend fun removeCalendarCells(list: ArrayList<String>) {
        birthdayRepository.removeCells(list)
    }

    override fun observeCalendarCells(): Flow<List<String>> {
        return birthdayRepository.observeCells()
    }

    override suspend fun observeCalendarDay(calendar: Calendar) {
        birthdayRepository.loadDay(calendar)
    }

    override fun observeNotes(
        month: Int,
        year: String,
        isTimezoneAvailable: Boolean
    ): Flow<List<CalendarDataHeader>?> {
        return birthdayRepository.observeNotes(month, year, isTimezoneAvailable)
    }

    override fun observeCalendarNotes(key: String): Flow<CalendarNoteCacheRoom?> {
        return birthdayRepository.observeCalendarNotes(key)
    }

    override fun observeEvents(year: Int): Flow<List<CalendarMetaData>?> {
        return birthdayRepository.observeEvents(year)
    }

    override fun observeCalendarCellKeys(calCellKeys: ArrayList<String>): Flow<List<String>?> {
        return birthdayRepository.observeCellKeys(calCellKeys)
    }

    /**
     * With no stored entry or blank content, only the server copy is removed, and only while
     * signed in. A single stored name marks the key for upload. Combined content keeps the parts
     * that differ from the entry, so removing B from "A§B" leaves ["A"], stored locally and sent
     * while signed in.
     */
    suspend fun removeBirthdayEntry(entry: Birthday) {
        val dateKey = entry.dateKey
        val existing = birthdayRepository.findBirthday(dateKey)
        val content = existing?.content

        if (existing == null || content == null || content.isBlank()) {
            if (userProfile != null) runBlocking {
                removeRemoteBirthday(dateKey)
            }
            return
        }
        if (!existing.content.contains("\u00a7")) {
            uploadBirthdayCache(dateKey)
        } else {
            val parts = existing.content.split("\u00a7").toTypedArray()
            val remaining = ArrayList<String>()
            for (part in parts) {
                if (!part.contentEquals(entry.content)) {
                    remaining.add(part)
                }
            }
            birthdayRepository.replaceCells(dateKey, remaining)
            if (userProfile != null) runBlocking {
                updateRemoteBirthdays(dateKey, remaining)
            }
        }
    }

    /**
     * The key is always marked pending locally; only a signed-in user also gets a blank birthday
     * cache entry queued and the notes sync state cleared.
     */
    suspend fun uploadBirthdayCache(key: String) {
        birthdayRepository.markPending(key)
        if (userProfile == null) return
        saveBirthdays(BirthdayCache(key, ""))
        NotesSyncTimeoutHelper.clearSyncState(this)
    }

    /**
     * Loads the day first; only a signed-in user gets a blank note upload entry queued and the
     * sync state cleared.
     */
    suspend fun uploadCalendarNotes(calendar: Calendar) {
        birthdayRepository.loadDay(calendar)
        if (userProfile == null) return
        val entry = CalendarNotesUploadCacheRoom(calendar, "")
        uploadNote(entry)
        NotesSyncTimeoutHelper.clearSyncState(this)
    }

    /**
     * With no stored display name, DisplayNameValidator.invalid is set and the name is accepted
     * only when it matches the default region string; otherwise the flag records whether the
     * stored name fails that match, and the name is accepted only when it matches the stored one.
     * A rejected name comes back as "".
     */
    suspend fun validateDisplayName(displayName: String, context: Context): String {
        val metadata = calendarDataVersionRepo.getDisplayName()
        val defaultName = context.getString(R.string.calendar_data_default_region)

        return if (TextUtils.isEmpty(metadata)) {
            DisplayNameValidator.invalid = true
            if (DisplayNameValidator.matches(displayName, defaultName)) displayName else ""
        } else {
            DisplayNameValidator.invalid = !DisplayNameValidator.matches(metadata, defaultName)
            if (DisplayNameValidator.matches(displayName, metadata)) displayName else ""
        }
    }

    suspend fun registerAccount(
        email: String,
        password: String,
        name: String,
        birthday: Date
    ): Any {
        val localeCode = getLanguageCode()
        // Locale, language and time zone are filled in after construction, the first two from the
        // app's language code.
        val registerBody = RegisterRequest(
            email,
            password,
            name,
            birthday,
            "google"
        ).apply {
            locale = localeCode
            language = localeCode
            timezone = TimeZone.getDefault().id
        }

        // The request needs the API helper to be a PurchaseRemoteDataSource; the cast throws
        // otherwise, and the call runs on the IO dispatcher.
        val apiSource = airportApi as PurchaseRemoteDataSource
        return withContext(Dispatchers.IO) {
            apiSource.registerAccountRequest(registerBody)
        }
    }

    suspend fun requestPasswordReset(email: String): Any {
        val resetRequest = RequestResetPasswordRequest(email).apply {
            extensible = true
        }

        val apiSource = airportApi as PurchaseRemoteDataSource
        return withContext(Dispatchers.IO) {
            apiSource.resetPasswordRequest(resetRequest)
        }
    }

    suspend fun requestAccountDeletion(): Any {
        val deleteRequest = RequestAccountDeletionRequest(getLanguageCode())

        val apiSource = airportApi as PurchaseRemoteDataSource
        return withContext(Dispatchers.IO) {
            apiSource.deleteAccountRequest(deleteRequest)
        }
    }

    /**
     * True when the calendar_data directory exists and holds at least one entry; otherwise
     * deleteUserByKey edits the store before false is returned.
     */
    suspend fun hasCalendarDataFiles(): Boolean {
        val baseDir = context.filesDir.absolutePath
        val dataDir = File("${baseDir}${File.separator}calendar_data")

        return if (dataDir.isDirectory && dataDir.listFiles() != null && dataDir.listFiles().size > 0) {
            true
        } else {
            deleteUserByKey("")
            false
        }
    }

    /**
     * Holds the text that decrypt returns for the raw resource; getAccessToken fills it once and
     * reuses it afterwards.
     */
    var cachedAccessToken : String?= null

    /**
     * Forces a version check and writes the result when it differs from the stored label,
     * comparing without regard to case.
     */
    suspend fun checkCachedLabel() {
        val remoteLabel = withContext(Dispatchers.IO) { fetchRemoteLabelIfNeeded(forceRefresh = true)  }
        val previousLabel = calendarDataVersionRepo.get()
        if (remoteLabel.equals(previousLabel, ignoreCase = true).not()) {
            withContext(Dispatchers.IO) { saveCalendarCacheData(remoteLabel) }
        }
    }

    /**
     * Stores the three lists as JSON through Gson, with TypeToken keeping their generic element
     * types; a version of 0 leaves the previously stored version in place.
     */
    fun saveDiscoveryData(discover: GetAllDiscoverApiResponseData, latestDiscoveryVersion: Long) {
        val discoverySimplifiedType = object : TypeToken<List<DiscoverySimplified>>() {}.type
        val discoverySimplifiedJsonString = airportCache.gson.toJson(discover.discoveries, discoverySimplifiedType)
        PreferenceUtils.putString(airportCache.sharedPreferences, "DISCOVERY_SIMPLIFIED_LIST", discoverySimplifiedJsonString)
        val discoveryCategoryType = object : TypeToken<List<Category>>() {}.type
        val discoveryCategoryJsonString = airportCache.gson.toJson(discover.categories, discoveryCategoryType)
        PreferenceUtils.putString(airportCache.sharedPreferences, "DISCOVERY_CATEGORY_LIST", discoveryCategoryJsonString)
        val discoveryFeaturedDiscoveryType = object : TypeToken<List<FeaturedDiscovery>>() {}.type
        val discoveryFeaturedDiscoveryJsonString = airportCache.gson.toJson(discover.featuredDiscoveries, discoveryFeaturedDiscoveryType)
        PreferenceUtils.putString(airportCache.sharedPreferences, "DISCOVERY_FEATURED_LIST", discoveryFeaturedDiscoveryJsonString)
        if (latestDiscoveryVersion != 0L) {
            PreferenceUtils.putLong(airportCache.sharedPreferences, "DISCOVERY_DATA_VERSION", latestDiscoveryVersion)
        }
    }
    override suspend fun uploadNote(calendarNotesUploadCache: CalendarNotesUploadCacheRoom) {
        birthdayRepository.uploadNote(calendarNotesUploadCache)
    }
    /**
     * Adds a name to the date key of the new date, throwing AddEditBirthdayException when that
     * date already holds the name; an unchanged name and date return at once. While signed in, the
     * new list is queued for upload, and when an existing date is given the old entry is removed
     * afterwards. Adding B to a stored A gives ["A", "B"].
     */
    @Throws(AddEditBirthdayException::class)
    suspend fun addBirthdayEntry(existingName : String, existingDate : String, name: String, date: String) {
        if (existingDate == date && existingName == name) return
        val existingBirthday = birthdayRepository.getBirthday(date)
        val entries = arrayListOf<String>()
        val existingContent = existingBirthday.content
        if (existingContent.isNullOrBlank().not()) {
            if (existingContent!!.contains("§")) {
                val existingBirthdayContainers = existingContent.split("§").toTypedArray()
                if (!existingBirthdayContainers.contains(name)) entries.addAll(existingBirthdayContainers) else throw AddEditBirthdayException(name, date)
            } else if (existingContent != name) entries.add(existingContent) else throw AddEditBirthdayException(name, date)
        }
        entries.add(name)
        birthdayRepository.updateBirthday(date, entries)
        userProfile?.let {
            val birthdayCache = BirthdayCache(date, entries)
            this.saveBirthdays(birthdayCache)
        }
        if (existingDate.isNotEmpty()) removeBirthdayEntry(Birthday(existingDate, existingName))
    }

    suspend fun saveSettingPair(name: String, value: String) {
        withContext(Dispatchers.IO) { saveItem(name, value) }
    }

    suspend fun saveCalendarEvent(calendar: Calendar, label: String, override: Boolean) {
        withContext(Dispatchers.IO) { saveCalendarNotes(calendar, label, override) }
    }

    override suspend fun saveNotes(existingNotesList: ArrayList<CalendarNotesUploadCacheRoom>){
        birthdayRepository.saveNotes(existingNotesList)
    }


    override suspend fun saveFestYear(festYear: FestYear, key: String) {
        birthdayRepository.saveFestYear(festYear, key)
    }

    /**
     * Returns the yyyyMMdd labels of a month grid: leading days of the previous month, every day
     * of the month, then trailing days up to the last weekday. monthInYear is 0-based and
     * monthFirstDayOfWeek uses Calendar's numbering, Sunday 1 to Saturday 7.
     */
    fun getMonthGrid(
        year: Int,
        monthInYear: Int,
        monthFirstDayOfWeek: Int,
        anchorToCurrentMonth: Boolean
    ): ArrayList<String> {
        val dateString = ArrayList<Calendar>()
        val thisMonth = Calendar.getInstance()             //get current time
        thisMonth.set(year, monthInYear, 1, 0, 0, 0)   //set year and month, first day
        val lastDayOfMonth: Calendar = thisMonth.clone() as Calendar
        lastDayOfMonth.add(Calendar.MONTH, 1)
        lastDayOfMonth.add(Calendar.DAY_OF_YEAR, -1)
        // With a 1st on Wednesday (4) and Sunday weeks (1), the loop adds offsets -3, -2 and -1,
        // then stops at offset 0. With a 1st on Sunday and Monday weeks, 1 is below 2 and becomes
        // 8, giving six leading days.
        var prevDayInWeek = thisMonth.get(Calendar.DAY_OF_WEEK)
        if (prevDayInWeek < monthFirstDayOfWeek) {
            prevDayInWeek += DAYS_IN_A_WEEK
        }
        while (prevDayInWeek > 0) {
            val prevDay = thisMonth.clone() as Calendar
            //add prev date
            prevDay.add(Calendar.DAY_OF_YEAR, monthFirstDayOfWeek - prevDayInWeek)
            // Offset 0 is the 1st itself; it is not before the 1st, so the loop ends there.
            if (prevDay.before(thisMonth)) {
                dateString.add(prevDay)
            } else {
                break
            }
            prevDayInWeek--
        }
        val daysInMonth: Int = lastDayOfMonth.get(Calendar.DAY_OF_MONTH)
        for (i in 0 until daysInMonth) {
            val nextDay = thisMonth.clone() as Calendar
            nextDay.add(Calendar.DAY_OF_YEAR, i)
            dateString.add(nextDay)
        }
        // The last weekday is the one before the first weekday; for Sunday (1) that gives 0, which
        // wraps to Saturday.
        var lastDay = monthFirstDayOfWeek - 1
        if (lastDay == 0) lastDay = Calendar.SATURDAY
        if (lastDayOfMonth.get(Calendar.DAY_OF_WEEK) != lastDay) {
            //loop add 1 date until last day of week
            var i = 1
            do {
                val nextDay = lastDayOfMonth.clone() as Calendar
                nextDay.add(Calendar.DAY_OF_YEAR, i)
                Timber.d("nextDay: ${DateFormatter.format(nextDay.time, "EEEE, dd MMM yyyy")}")
                dateString.add(nextDay)
                i++
            } while (nextDay.get(Calendar.DAY_OF_WEEK) != lastDay && i <= 500)
        }
        if (anchorToCurrentMonth) {
            // Applies to grids of 42 to 48 labels: the last row's days of this month overwrite the
            // first slots and that row is dropped. A 31-day month starting on Saturday with Sunday
            // weeks fills 42 labels; days 30 and 31 move into the first two slots, leaving 35.
            if (dateString.size / DAYS_IN_A_WEEK == 6) {
                val lastRow = dateString.subList(dateString.size - DAYS_IN_A_WEEK, dateString.size)
                val newLastRow = arrayListOf<Calendar>()
                for (calendar in lastRow) {
                    if (calendar.get(Calendar.MONTH) == monthInYear) {
                        newLastRow.add(calendar)
                    }
                }
                for (index in 0 until newLastRow.size) {
                    dateString.removeAt(index)
                    dateString.add(index, newLastRow[index])
                }
                repeat(DAYS_IN_A_WEEK) {
                    dateString.removeAt(dateString.size -1 )
                }
            }
        }
        val stringDate = ArrayList<String>()
        for (date in dateString) {
            stringDate.add(DateFormatter.format(date.time, "yyyyMMdd"))

        }
        if (anchorToCurrentMonth) {
            val size = stringDate.size
            // Stores the column count under the 1-based month: fewer than 42 labels give 5 rows
            // when above 28, else 4, 42 or more give 6, plus one, so 35 labels store 6.
            setCalendarColumnCount(
                year,
                monthInYear + 1,
                monthFirstDayOfWeek,
                1 + (if (size < DAYS_IN_A_CALENDAR_6_ROWS) if (size > DAYS_IN_A_CALENDAR_4_ROWS) 5 else 4 else 6)
            )
        }
        return stringDate
    }

    /**
     * The name selects the entry that EditEntryAction changes in the data store.
     */
    suspend fun deleteUserByKey(name: String) {
        calendarDataVersionRepo.dataStore.edit(EditEntryAction(name, null))
    }



    /**
     * The resource text is decrypted once and cached; afterwards it is parsed into Google
     * credentials with the two scopes listed. refreshIfExpired may make a blocking network
     * request, so this must run off the main thread.
     */
    @Throws(Exception::class)
    fun getAccessToken(): String {
        if(cachedAccessToken.isNullOrEmpty()){
            val serviceAccountFromRaw = context.resources.openRawResource(R.raw.serviceaccountsameproject)
            cachedAccessToken = decrypt(username, serviceAccountFromRaw)
            Timber.d("Decrypted Text serviceAccountSameProject")
        }
        val stream: InputStream = cachedAccessToken!!.byteInputStream(charset = StandardCharsets.UTF_8)
        val googleCredentials = GoogleCredentials.fromStream(stream)
            .createScoped(
                listOf(
                    "https://www.googleapis.com/auth/firebase.database",  // Realtime Database
                    "https://www.googleapis.com/auth/userinfo.email"
                )
            )
        googleCredentials.refreshIfExpired()
        return googleCredentials.accessToken.tokenValue
    }

    /**
     * Needs the API helper to be a DiscoveryApiImpl or the cast throws; every other failure comes
     * back as an error result.
     */
    suspend fun fetchLocationData(location: Location): DataResult<List<Airport>> {
        return try {

            val response = (airportApi as DiscoveryApiImpl).fetchLocation(location)
            DataResult.success(response)
        } catch(e: AuthorisationException) {
            DataResult.error(e)
        } catch (e: MyClientRequestException) {
            DataResult.error(e)
        } catch (e: Exception) {
            DataResult.error(e)
        }
    }
    override suspend fun getBirthday(id: String): Birthday {
        return birthdayRepository.getBirthday(id)
    }

    /**
     * Birthday names by date key, from the cache flows store.
     */
    fun observeBirthdays(): Flow<Map<String, Set<String>>> {
        return calendarDataSourceLocation.birthdaysFlow
    }

    lateinit var mutableState: MutableStateFlow<*>

    lateinit var primaryStateFlow: StateFlow<*>

    /**
     * These are never assigned here; observeCalendarDayData and observeMonthState read
     * secondaryStateFlow, so it must be set before either is called or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var secondaryStateFlow: StateFlow<*>

    /**
     * The cache key trims the text, turns spaces into underscores and lowercases it in the default
     * locale, so " New York " reads the entry ending new_york. A blank value or "[{}]" counts as a
     * miss and falls through to the API, whose result is cached under the search text.
     */
    suspend fun searchAirports(searchText: String): DataResult<List<Airport>> {
        val prefKey = "AIRPORT_YUNO_SEARCH_CACHE_".plus(
            searchText.trim().replace(" ", "_").lowercase(Locale.getDefault())
        )
        val airports = PreferenceUtils.getString(
            airportCache.context,
            prefKey
        )?.let {
            if (it.isBlank() || it == "[{}]") {
                null
            } else {
                // The decode is outside the try below, so a cached value that does not decode
                // throws from this method.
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
     * Resolved once and cached: from LocaleSupport's locale when it is set, otherwise by blocking
     * on the first localized code of the data store. The final !! throws if that resolution gives
     * null.
     */
    override fun getLanguageCode(): String {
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
        // The key joins year, 1-based month and the third argument with underscores; commit writes
        // synchronously, so the count is readable as soon as this returns.
        val prefKey = "CALENDAR_COLUMN_COUNT_" + year + "_" + month + "_" + isMobile
        PreferenceUtils.getSharedPreferences(airportCache.context).edit().putInt(prefKey, numberOfColumns).commit()
    }

    override suspend fun syncUserData() {
        birthdayRepository.syncUserData()
    }

    override suspend fun clearAllData() = birthdayRepository.clearAllData()

    override suspend fun refreshSettings() = birthdayRepository.refreshSettings()

    /**
     * Each of these setters passes a writer object to DataStore.edit, which applies it as one
     * atomic read-modify-write of the preferences.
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
     * Emits the state of one day built from four sources: day data, the day's notes, the calendar
     * store's day and the day's items. combine waits for a first value of each, and the work runs
     * on the IO dispatcher. It needs secondaryStateFlow, read through observeCalendarDayData, to
     * be set.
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
        val month = calendar.get(Calendar.MONTH) + 1
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Built by hand as yyyyMMdd with zero padding, so month 3 and day 5 end in 0305; the DAO
        // is queried with this key.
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
     * Combines the month's events, its mapped items and both settings sources, maps the result on
     * the IO dispatcher, then maps it to the month state on the collector's dispatcher.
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
     * Splits the notes on "|", trims each part and drops blank ones, then takes from each part its
     * first character outside the Basic Multilingual Plane, such as most emoji, up to three. If
     * fewer than three were found and some part had none, the "{mdi-note-text}" placeholder is
     * added. Two emoji parts and one plain part give the two emoji plus the placeholder.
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
            // find searches the whole part, so the symbol need not be its first character.
            val firstSymbol = if (matcher.find()) matcher.group() else ""

            if (firstSymbol.isBlank()) {
                hasEmptyFirstChar = true
                continue
            }
            firstChars.add(firstSymbol)
            if (firstChars.size == 3) break
        }
        if (firstChars.size < 3 && hasEmptyFirstChar) {
            firstChars.add("{mdi-note-text}")
        }

        // The list is empty only when no part was left after splitting, for example "| |"; the
        // manage-notes string is shown then.
        return if (firstChars.isEmpty()) {
            listOf(context.getString(R.string.calendar_title_more_menu_manage_notes))
        } else firstChars
    }

    /**
     * Requires secondaryStateFlow to be set; emits after all three sources have emitted.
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
     * A stored count wins; 0, the default for a missing key, makes it derive the count from the
     * grid of the 1-based month and store it. The third argument is passed to getMonthGrid as the
     * first weekday.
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
                    // Same bounds as getMonthGrid: 42 or more labels give 6 rows, more than 28
                    // give 5, else 4; the +1 below adds a column, so 35 labels give 6.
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
     * The worker is enqueued only when a backup is required; clearing the flag just writes false.
     */
    fun setBackupAccountSettingsRequired(required: Boolean) {
        PreferenceUtils.putBoolean(airportCache.context, "BACKUP_ACCOUNT_SETTINGS_REQUIRED", required)
        if (required) {
            CheckAndUploadAccountSettingsWorker.enqueue(context)
        }
    }

    override suspend fun importNotes(year: String, dataMonth: String, customEvent: Boolean) {
        birthdayRepository.importNotes(year, dataMonth, customEvent)
    }

    /**
     * Blocks on the stored timestamp and returns the milliseconds from it to now.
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
     * Writes a new record with a random id, the current time and the app's version code; a missing
     * package gives version code -1.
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

    // ---- Members the merged parts, the helper files, the workers and the screens call under these names ----

    internal val localStore get() = mRoomDbHelper
    internal val notesDataSource get() = mRoomDbHelper
    internal val cache get() = localDataRepository
    internal val syncClient get() = userProfile
    /**
     * The ads repository under the name updateUserProfile uses to hide or show ads.
     */
    internal val notificationSettingsRepository get() = mAdsRepository

    /** The signed-in user's profile (null when signed out). */
    val currentUser get() = userProfile
    val loggedInUser get() = userProfile

    /** The one SharedPreferences file of the app. */
    val sharedPreferences: SharedPreferences get() = PreferenceUtils.getSharedPreferences(mContext)
    override fun getPreferences(): SharedPreferences = sharedPreferences

    var minSessionDurationToShowInterstitialAds: Long = 0L

    /**
     * Null lists count as empty; the companion lookup does the MMdd matching, and only Birthday
     * elements of the result are kept.
     */
    fun getSpecialDays(calendar: Calendar, specialDays: Map<String, List<Any>?>): List<Birthday> {
        @Suppress("UNCHECKED_CAST")
        val days = Companion.getSpecialDays(calendar, specialDays.mapValues { it.value.orEmpty() } as Map<String, List<Date>>)
        return (days as List<Any>).filterIsInstance<Birthday>()
    }

    /** The name of the moon phase that falls on the date, or "". */
    fun getMoonPhaseLabel(calendar: Calendar): String = moonPhaseToName(getMoonPhase(calendar)?.second)

    fun findDetailForDate(calendar: Calendar) = getMoonPhase(calendar)

    /**
     * These aliases map to data store setters: last sync, last refresh, last backup and backup
     * lock time, in that order.
     */
    suspend fun saveLastSync(time: Long) = setLastSyncTime(time)
    suspend fun saveFirstLaunch(time: Long) = setLastRefreshTime(time)
    suspend fun saveLastBackup(time: Long) = setLastBackupTime(time)
    suspend fun saveLastLaunch(time: Long) = setBackupLockTime(time)

    /** Drops the upload cache of the signed-out account before its local data goes. */
    suspend fun syncNotes() = clearUploadCache()

    /**
     * A blank cache entry for the key is what this repository queues for a removed birthday.
     */
    suspend fun removeRemoteBirthday(dateKey: String) = saveBirthdays(BirthdayCache(dateKey, ""))

    suspend fun updateRemoteBirthdays(dateKey: String, entries: List<String>) = saveBirthdays(BirthdayCache(dateKey, entries))

    suspend fun saveUploadCache(entity: CalendarNotesUploadCacheRoom) = uploadNote(entity)

    suspend fun saveBirthdayCache(entity: BirthdayCache) = saveBirthdays(entity)

    suspend fun saveCalendarNotes(calendar: Calendar, content: String, upload: Boolean) =
        SaveCalendarNotesCoroutine(this, calendar, content, upload)()

    suspend fun saveItem(key: String, content: String) = SaveNoteCoroutine(this, key, content, false)()

    /**
     * The text of the stream is read and transformed by TextStreamReader with the given key.
     */
    fun decrypt(key: String, stream: InputStream): String = TextStreamReader.readTextTransformed(null, key, stream)

    /** The calendar data version the backend serves for the app's region. */
    suspend fun fetchRemoteLabelIfNeeded(forceRefresh: Boolean): String = getNewCalendarDataVersion(forceRefresh)

    suspend fun saveCalendarCacheData(label: String) = localDataRepository.writeVersion(label)

    /** A version newer than the data in use, or "" when there is none. */
    fun handleCalendarDataVersion(version: String, context: Context): String {
        val localVersion = calendarDataVersionRepo.getLocalCalendarDataVersion()
        val currentVersion = localVersion.ifEmpty { context.getString(R.string.calendar_data_version) }
        return if (version.isNotEmpty() && Util.isOlderVersion(currentVersion, version)) version else ""
    }

    suspend fun checkCalendarDataVersion(downloadIfNotExist: Boolean): String = getNewCalendarDataVersion(downloadIfNotExist)

    /** Downloads the calendar data of the app's region and puts it in place of the current data. */
    suspend fun refreshCalendarData() = downloadCalendarData(this, context.getString(R.string.calendar_data_default_region))

    /** The settings the user has set on this device (uploaded by CheckAndUploadAccountSettingsWorker). */
    suspend fun fetchAccountSettings(): AccountSettings = accountSettingsPreferencesRepository.getAccountSettings()

    override suspend fun getAccountSettings(): AccountSettings = fetchAccountSettings()

    suspend fun saveAccountSettingsUploadTimestamp(time: Long) = localDataRepository.updateAccountSettingsUploadTimestamp(time)

    /**
     * Only a response without error updates the download time that UserProfileCache.isExpired
     * checks.
     */
    suspend fun downloadUserProfile(): ApiResponse<UserProfile> {
        val response = fetchUserProfile()
        if (!response.hasError()) userProfileCache.downloadedAt = System.currentTimeMillis()
        return response
    }

    fun isUserProfileDownloadAllowed(): Boolean = userProfile != null

    fun isSubscribedToGeneralTopic(): Boolean = PreferenceUtils.getBoolean(sharedPreferences, "SUBSCRIBED_GENERAL_TOPIC", false)

    fun setSubscribedToGeneralTopic(subscribed: Boolean) = PreferenceUtils.putBoolean(sharedPreferences, "SUBSCRIBED_GENERAL_TOPIC", subscribed)

    override suspend fun saveKey(key: String) = saveKey(this, key)

    override suspend fun saveString(value: String) = saveDataAsString(this, value)

    /** Merges the notes and birthdays the backend keeps for the signed-in user into the local ones. */
    suspend fun downloadUserAccountNotesAndBirthdayFromCloudThenMerge() {
        val data = getRemoteCalendarData().data as GetUserAccountNoteAndBirthdayApiResponseData
        for (note in data.notes) {
            mRoomDbHelper.saveNote(note.dateKey, note.notes, false)
        }
        for (birthday in data.birthdays) {
            mRoomDbHelper.saveBirthday(birthday.dateKey, birthday.content.split("§"))
        }
    }

    /** The login's token is kept for the next start (device-protected storage from API 24 on). */
    fun storeApiToken(token: String) {
        // From API 24 on, the token is kept in device-protected storage; logout clears the same
        // entry.
        val prefsContext = if (Build.VERSION.SDK_INT >= 24) mContext.createDeviceProtectedStorageContext() else mContext
        PreferenceUtils.putString(prefsContext, "aPJWpHdWF6bL2N8u", token)
        mApiHelper.apiClient.setApiToken(token)
    }

    fun getStoredApiToken(): String {
        val prefsContext = if (Build.VERSION.SDK_INT >= 24) mContext.createDeviceProtectedStorageContext() else mContext
        return PreferenceUtils.getString(prefsContext, "aPJWpHdWF6bL2N8u") ?: ""
    }

    /** Restored notes replace the stored notes of their days. */
    suspend fun saveLegacyNotes(notes: List<CalendarNotesRoom>) = mRoomDbHelper.insertCalendarNotes(notes)

    /** Restored birthdays replace the stored birthdays of their date keys. */
    suspend fun saveLegacyBirthdays(birthdays: List<Birthday>) {
        for (birthday in birthdays) {
            mRoomDbHelper.saveBirthday(birthday.dateKey, birthday.content.split("§"))
        }
    }

    /** Puts every note and birthday into the upload caches and sends them. */
    suspend fun syncWithServer() {
        // The caches are filled before the upload so that every note and birthday is sent.
        syncCalendarNotes()
        uploadNotesAndBirthdays(0L)
    }

    /** Notes waiting for upload (syncCalendarNotes puts every note there). */
    @JvmName("cacheNotesUploads")
    suspend fun cacheAirports(notes: List<CalendarNotesUploadCacheRoom>) = saveNotes(ArrayList(notes))

    /** Birthdays waiting for upload (syncCalendarNotes puts every birthday there). */
    @JvmName("cacheBirthdayUploads")
    suspend fun cacheCalendarCells(birthdays: List<BirthdayCache>) {
        for (birthday in birthdays) {
            saveBirthdays(birthday)
        }
    }

    suspend fun loadDiscoveries(forceUpdate: Boolean) = getDiscoveryData(forceUpdate)

    fun discoveriesOrEmpty(discoveries: List<DiscoverySimplified>?): List<DiscoverySimplified> = filterActiveDiscoveries(discoveries)

    fun observeSettings() = accountSettingsPreferencesRepository.accountSettingsFlow()

    /** The preferences store (its preferences, sharedPreferences and prefs are the one SharedPreferences file). */
    val appPreferences get() = mPreferencesHelper
    val prefs get() = mPreferencesHelper

    /** The month's events, region events, notes and device-calendar events in date order. */
    fun mergeEvents(
        discoveries: List<UserEvent>,
        regionEvents: List<UserEvent>,
        notes: List<CalendarNotes2>,
        deviceEvents: List<UserEvent>,
    ): List<UserEvent> =
        (discoveries + regionEvents + notes.map { UserEvent(it.dateKey, it.notes) } + deviceEvents).sortedBy { it.dateKey }

    // ---- the month grid (MonthCellsBuilder and the screens' month flows) ----

    /** The cells as calendar cell items with their moon phase, notes, birthdays and events. */
    suspend fun decorateCells(cells: List<CalCell?>, account: AccountSettings, dateNotes: Map<String, Any>): ArrayList<CalendarCellItem> =
        toCalendarCellItemsWithIcons(this, ArrayList(cells), account, dateNotes.mapValues { (it.value as? List<*>)?.filterNotNull() ?: listOf(it.value) })

    /** The week-of-year label of each row of a month grid of cellCount cells (header row excluded). */
    fun buildWeekCells(year: Int, month: Int, cellCount: Int): List<String> {
        // The header row is removed and a partial row counts as a full one: (cellCount − 7 + 6) /
        // 7, so 42 cells give 5 rows and 49 give 6.
        val rows = (cellCount - DAYS_IN_A_WEEK + DAYS_IN_A_WEEK - 1) / DAYS_IN_A_WEEK
        val firstDay = Calendar.getInstance()
        firstDay.clear()
        firstDay.set(year, month - 1, 1)
        // Each label is the week of year of the 1st plus row weeks, so it depends on the default
        // locale's week rules.
        return (0 until rows).map { row ->
            val day = firstDay.clone() as Calendar
            day.add(Calendar.WEEK_OF_YEAR, row)
            day.get(Calendar.WEEK_OF_YEAR).toString()
        }
    }

    /** The vintage layout: the cells in columns, one per weekday (padCellsToGrid). */
    fun arrangeVintageCells(month: Int, cells: ArrayList<CalCell>, labels: ArrayList<String>): MutableList<CalCell?> =
        padCellsToGrid(month, ArrayList<CalCell?>(cells), ArrayList<CalCell?>(labels.map { null }))

    override fun getAccountSettingsFlow(): Flow<AccountSettings> = accountSettingsPreferencesRepository.accountSettingsFlow()

    override fun accountSettingsFlow(): Flow<AccountSettings> = getAccountSettingsFlow()

    /**
     * The month grid of a month ([month] 1-based) of the region in use, with the user's notes, the
     * birthdays (they recur each year; a key is MMdd or yyyyMMdd) and the device-calendar events of
     * each day, again after every change of the settings or of those.
     */
    override fun getMonthlyArrangedCalCellWithWeekNumberLabel(year: Int, month: Int): Flow<DataResult<CalendarMonthData>> =
        combine(getAccountSettingsFlow(), mRoomDbHelper.observeCalendarNotes(), observeBirthdays(),
            thirdPartyCalendarRepository.getNcCalendarEventsMapFlow(year, month)) { settings, notes, birthdays, events ->
            val calMonth = mGzJsonHelper.getCalMonth(year, month, mGzJsonHelper.region, getLanguageCode())
            // getMonthGrid takes a 0-based month, hence month − 1.
            val labels = getMonthGrid(year, month - 1, settings.calendarFirstDayOfWeek, true)
            // Notes keep their keys, while each birthday key is re-keyed to the shown year plus
            // its last four characters, so a key ending 0705 lands on that year's 0705 with month
            // 7, day 5 and the rest of the key as its own key. A key whose last four characters
            // are not digits throws NumberFormatException.
            val items = notes.map { it.key to NoteItem(it.value) } +
                birthdays.flatMap { (key, names) ->
                    val day = key.takeLast(4)
                    names.map { "$year$day" to BirthdayItem(BirthdayDate(key.dropLast(4), day.take(2).toInt(), day.takeLast(2).toInt(), it)) }
                } +
                events.flatMap { (key, list) -> list.map { key to PersonalEventItem(it) } }
            // Items are grouped by yyyyMMdd key into lists of note, birthday and event items for
            // buildMonthCells.
            buildMonthCells(year, month, settings, items.groupBy({ it.first }, { it.second }), calMonth, labels)
        }

    override fun getMonthlyArrangedCalCellFlow(year: Int, month: Int) = getMonthlyArrangedCalCellWithWeekNumberLabel(year, month)

    // ---- the month grid of the main screen (app.calendar.ui.CalendarViewModel); its months are 0-based ----

    /** The positions of the cells of a month grid (a header row and six weeks). */
    override fun getCellIds(): IntArray = IntArray(DAYS_IN_A_WEEK + DAYS_IN_A_CALENDAR_6_ROWS) { it }

    override fun getCalendarSettings(): Flow<AccountSettings> = getAccountSettingsFlow()

    /** The public holidays of the region in use (read again from the data when [refresh]). */
    override fun getHolidays(refresh: Boolean): Flow<List<com.velrobex.calendardatamodel.model.FestDay>> =
        kotlinx.coroutines.flow.flow {
            // A refresh first clears the calendar cells; only public holidays are emitted.
            if (refresh) mGzJsonHelper.clearCalendarCells()
            emit(mGzJsonHelper.getAllFestDays(getRegionId()).filter { it.isPublicHoliday })
        }.flowOn(Dispatchers.IO)

    /** The days of a month ([month] 0-based, as Calendar.MONTH) of the region in use. */
    override fun getCalendarMonth(year: Int, month: Int): Flow<com.velrobex.calendardatamodel.model.CalMonth> =
        kotlinx.coroutines.flow.flow { emit(mGzJsonHelper.getCalMonth(year, month + 1, getRegionId(), getLanguageCode())) }
            .flowOn(Dispatchers.IO)

    /** The month grid of a month ([month] 0-based) with the user's notes. */
    override fun getMonthDetails(year: Int, month: Int): Flow<DataResult<CalendarMonthData>> =
        getMonthlyArrangedCalCellWithWeekNumberLabel(year, month + 1)

    /** The calendar data of a year of the region ([countryCode], "" for the region in use). */
    override fun fetchCalendarData(year: Int, countryCode: String, force: Boolean): Flow<DataResult<Any?>> =
        observeCalendarData(year, countryCode.ifEmpty { getRegionId() }, force).mapLatest { DataResult.success(it) }

    /** The month-grid cell of a day. */
    override fun getCalendarCellItem(calendar: Calendar): Flow<CalendarCellItem> =
        getMonthlyArrangedCalCellWithWeekNumberLabel(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1).mapLatest { result ->
            result.data!!.calendarCellItemList.filterIsInstance<CalendarCellItem>().first {
                // data!! throws for an error result, and first throws NoSuchElementException when
                // no cell of the month matches the day.
                it.calCell.year == calendar.get(Calendar.YEAR) && it.calCell.month == calendar.get(Calendar.MONTH) + 1 &&
                    it.calCell.day == calendar.get(Calendar.DAY_OF_MONTH)
            }
        }

    /** The Chinese zodiac signs of a month ([month] 1-based); the region's calendar data has none (null). */
    override suspend fun getChineseZodiacMonth(year: Int, month: Int): com.velrobex.calendardatamodel.model.zodiac.ChineseZodiacMonth? = null

    /** The long weekends of a year of the region in use, named in the app's language (else English). */
    override fun getLongWeekends(year: Int): Flow<List<com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay>> =
        kotlinx.coroutines.flow.flow {
            val years = mGzJsonHelper.getLongWeekends(getRegionId(), year)?.longWeekendData.orEmpty()
            // Only the language part counts, so zh-TW looks for "zh"; next comes "en", then the
            // first entry, and finally an empty list.
            val language = getLanguageCode().substringBefore('-')
            emit((years.firstOrNull { it.localeName == language } ?: years.firstOrNull { it.localeName == "en" } ?: years.firstOrNull())?.data.orEmpty())
        }.flowOn(Dispatchers.IO)

    // ---- what the main screen and the workers call (through CalendarApi or the class) ----

    override fun getAppLocale(): Locale = locale

    override fun getRegionId(): String = regionDataRepository.getRegionId()

    /** The region shown, again after every change. */
    fun getRegionFlow(): Flow<Region> = regionDataRepository.regionFlow()

    /** The month ([month] 1-based) of [region]'s calendar data, in the app's language. */
    fun getCalMonth(year: Int, month: Int, region: Region): DataResult<com.velrobex.calendardatamodel.model.CalMonth> =
        try {
            DataResult.success(mGzJsonHelper.getCalMonth(year, month, region.regionKey, getLanguageCode()))
        } catch (e: Exception) {
            DataResult.error(e)
        }

    override suspend fun getReminderSettings(): ReminderSettingsPreferences = reminderSettingsPreferencesRepository.getReminderSettings()

    override suspend fun setReminderEnabled(enabled: Boolean) = reminderSettingsPreferencesRepository.setReminderEnabled(enabled)

    /** The reminder settings, again after every change (the reminder settings screen and the notes follow it). */
    fun reminderSettingsFlow(): Flow<ReminderSettingsPreferences> = reminderSettingsPreferencesRepository.reminderSettingsFlow()

    /** The summary of the device calendars' owner account whose events show: the picked one, else all calendars. */
    fun calendarOwnerAccount(): Flow<String> =
        thirdPartyCalendarRepository.ownerAccount.map { it ?: context.getString(R.string.pref_calendar_owner_account_all) }

    /** Shows the personal events of [ownerAccount]'s calendars only. */
    fun setCalendarOwnerAccount(ownerAccount: String) {
        thirdPartyCalendarRepository.scope.launch { thirdPartyCalendarRepository.setOwnerAccount(ownerAccount) }
    }

    /** Signs the user out on this device (token, profile, settings and the account's local data). */
    override suspend fun signOut() = logout()

    /** The server no longer accepts the session: the user is signed out on this device. */
    override suspend fun onSessionInvalid(e: Throwable) = logout()

    override suspend fun isUnusedAppRestrictionDisabled(): Boolean = disabledUnusedAppRestrictFlow.value == true

    /** The referral entry shows for signed-in users without premium. */
    override fun isReferralEnabled(): Boolean = userProfile?.isPremium == false

    override suspend fun getReferralButtonText(): Any = determineReferralButtonText()

    /** The newest calendar data version ("" when the data in use is the newest). */
    override suspend fun getDataVersion(force: Boolean): String = getNewCalendarDataVersion(force)

    /** The calendar data versions kept (getSavedVersion: the version in use). */
    override val dataVersionStore get() = localDataRepository

    /** Whether the user has premium (null until known). */
    override val premiumState = MutableStateFlow<Boolean?>(null)

    /**
     * Premium also hides ads through the ads repository.
     */
    override suspend fun setPremium(premium: Boolean) {
        premiumState.value = premium
        mAdsRepository.setAdsHidden(premium)
    }

    val remoteDataSource get() = mApiHelper
    val remoteSource get() = mApiHelper
    val purchaseRemoteDataSource get() = mApiHelper

    /** When the profile was last downloaded; it is due again a day later. */
    inner class UserProfileCache {
        /**
         * Volatile so a download time written on one thread is seen by checks on another.
         */
        @Volatile
        var downloadedAt: Long = 0L

        /**
         * Expired once more than a day, 86400000 ms, has passed since the last download; the
         * initial 0 is always expired.
         */
        fun isExpired(): Boolean = System.currentTimeMillis() - downloadedAt > TimeUnit.DAYS.toMillis(1)
    }

    val userProfileCache = UserProfileCache()

    /** The repository's state flow (FirstStateCoroutine reads its first value). */
    fun stateFlow(): StateFlow<Boolean> = computeScope

    /** Fetches and activates Remote Config; true when new values were activated. */
    suspend fun refreshRemoteConfig(force: Boolean): Boolean {
        val remoteConfig = RemoteConfigHolder.client ?: throw RemoteConfigInitalisationException()
        // A failed fetch resumes with false; without a Remote Config client it throws before
        // fetching.
        return suspendCoroutine { continuation ->
            remoteConfig.fetch({ activated -> continuation.resume(activated) }, { continuation.resume(false) })
        }
    }

    // Names under which the compiled continuations (app/calendar/data/*Continuation.java) call their members
    // (the static ones are at the end of the companion object)
    suspend fun fetchApiResponse(userId: Int) = logout(userId)
    suspend fun awaitLoad() = syncWithServer()
    suspend fun loadForCalendar(calendar: Calendar) = getCalendarData(calendar)
    suspend fun refreshAll(force: Boolean) = refreshAll()
    suspend fun delayedLoad(callback: Long) = refreshIfStale(callback)
    suspend fun updateFlag(isRefresh: Boolean) = getDiscoveryData(isRefresh)
    suspend fun loadGeneric() = getIapEntitlement()
    suspend fun loadList(calendar: Calendar) = getBirthdaysForDate(calendar)
    suspend fun loadAccountSettings() = getAccountSettings()
    suspend fun loadDays() = getMaxDisplayDate()
    suspend fun loadFestDays(displayName: String, context: Context) = validateDisplayName(displayName, context)
    /** The long weekends of this year of a region, in the app's language (LongWeekendSelector; LOADING while none are kept). */
    suspend fun loadLongWeekend(countryCode: String): Any? = (LongWeekendSelector(this, null) as suspend (LongWeekendLocalisedData?) -> Any?)(mRoomDbHelper.getLongWeekends(countryCode, Calendar.getInstance().get(Calendar.YEAR)))
    suspend fun loadMonthDays(calendar: Calendar) = observeCalendarDay(calendar)
    suspend fun loadReminderSettings(topic: String) = saveString(topic)
    /** The last selected outbound and inbound airports of the flight search (null when none). */
    suspend fun loadSelectedAirports(): Pair<Airport?, Airport?> = Pair(withContext(Dispatchers.IO, LastOutboundAirportLoader(this, null) as suspend CoroutineScope.() -> Airport?), withContext(Dispatchers.IO, LastInboundAirportLoader(this, null) as suspend CoroutineScope.() -> Airport?))
    suspend fun loadSettings() = getReminderSettings()
    suspend fun loadUserProfile(userProfile: UserProfile?) = updateUserProfile(userProfile)
    suspend fun initRemoteConfig() = getOnLaunchWebsiteUrl()
    suspend fun fetchEventBundle() = getRemoteCalendarData()
    suspend fun fetchState() = hasCalendarDataFiles()
    suspend fun fetchSettings() = fetchAccountSettings()
    suspend fun fetchHolidayBundle(userName: String, password: String) = loginWithEmailPassword(userName, password)
    suspend fun fetchReminderBundle(userName: String, serverAuthCode: String) = loginWithThirdParty(userName, serverAuthCode)
    suspend fun loadSerializable(calendar: Calendar) = uploadCalendarNotes(calendar)
    suspend fun loadSimple() = checkCachedLabel()
    suspend fun loadByKey(key: String) = uploadBirthdayCache(key)
    suspend fun updateString(value: String) = setLegacyLanguageCode(value)
    suspend fun syncAccount(discovery: DiscoverySimplified, isRefresh: Boolean) = getDiscovery(discovery, isRefresh)
    suspend fun fetchNoteBundle() = getElapsedSinceInstall()
    suspend fun updateAccountSettings(settings: AccountSettings) = applyAccountSettings(settings)

    // Members that the month-grid helper files (MonthCellsCoroutine, MonthCellsCoroutine2, MonthDataCoroutine,
    // MonthNotesCombiner, ReminderSettingsCoroutine, SyncCoroutine) and MonthCellsLambda call

    /** The note's symbols as a cell shows them. */
    fun notesFor(notes: CalendarNotes2): List<String> = splitNotesIntoItems(notes)

    /** The app's language code. */
    fun languageTag(): String = getLanguageCode()

    fun locale(): Locale = locale

    /** The columns of the vintage grid of a month ([month] 1-based): its weeks and the weekday column. */
    fun weeksInMonth(year: Int, month: Int, firstDayOfWeek: Int): Int = getCalendarColumnCount(year, month, firstDayOfWeek)

    /** Whether the month pages load the ads configuration (NO when the user sees no ads). */
    fun getAdsConfig(): ads.AdsConfigLoadingResult = if (mAdsRepository.adsHidden.value) ads.AdsConfigLoadingResult.NO else ads.AdsConfigLoadingResult.YES

    /** The days (yyyyMMdd) of the grid of a month ([month] 0-based). */
    fun arrangeDays(year: Int, month: Int, firstDayOfWeek: Int, forCNAStyle: Boolean): ArrayList<String> = getMonthGrid(year, month, firstDayOfWeek, forCNAStyle)

    fun buildDateLabels(year: Int, month: Int, firstDayOfWeek: Int, isVintage: Boolean): ArrayList<String> = getMonthGrid(year, month, firstDayOfWeek, isVintage)

    fun rearrangeCells(month: Int, cells: ArrayList<CalCell>, labels: ArrayList<String>): MutableList<CalCell?> = arrangeVintageCells(month, cells, labels)

    fun addEventsFromDays(month: Int, cells: ArrayList<CalCell>, labels: ArrayList<String>): MutableList<CalCell?> = arrangeVintageCells(month, cells, labels)

    fun weeksOfMonth(year: Int, month: Int, cellCount: Int): List<String> = buildWeekCells(year, month, cellCount)

    fun weekNumberLabels(year: Int, month: Int, cellCount: Int): List<String> = buildWeekCells(year, month, cellCount)

    /** The cells as cell items with their moon phase and the day's notes, birthdays and events of [dayEvents] (yyyyMMdd). */
    @Suppress("UNCHECKED_CAST")
    suspend fun addEvents(cells: List<CalCell?>, accountSettings: AccountSettings, dayEvents: Map<String, *>): ArrayList<CalendarCellItem> =
        decorateCells(cells, accountSettings, dayEvents.filterValues { it != null } as Map<String, Any>)

    /** The cells with the festivals that the date-keyed maps (yyyyMMdd → items) hold for their days added. */
    fun arrangeCells(cells: List<CalCell?>, settings: AccountSettings, eventPriorityMap: Map<String, Any>, eventDurationMap: Map<String, Any>, ncEventsMap: Map<String, Any>): List<CalCell> =
        cells.map { cell ->
            val day = cell ?: CalCell(true)
            // Locale.US keeps the digits ASCII so the key matches yyyyMMdd map keys: month 3 and
            // day 5 end in 0305. A null cell becomes a blank cell first.
            val key = String.format(Locale.US, "%04d%02d%02d", day.year, day.month, day.day)
            val festDays = listOf(eventPriorityMap, eventDurationMap, ncEventsMap).flatMap { (it[key] as? List<*>).orEmpty() }
                .filterIsInstance<com.velrobex.calendardatamodel.model.FestDay>()
            // Festival days of all three maps are appended to the cell's own; a day with none
            // keeps its cell unchanged.
            if (festDays.isEmpty()) day else day.copy(festDays = day.festDays.orEmpty() + festDays)
        }

    /** The week flows of the month grid (weekFlow). */
    val calendarFlows get() = this

    /** The week labels of the grid of the days [days] of a month ([month] 1-based). */
    fun weekFlow(days: List<String>, year: Int, month: Int): Flow<List<String>> = kotlinx.coroutines.flow.flowOf(buildWeekCells(year, month, days.size + DAYS_IN_A_WEEK))

    /** The month's discoveries, region events, notes and device-calendar events ([month] 1-based). */
    fun monthEventsFlow(year: Int, month: Int): Flow<List<UserEvent>> = observeEvents(year, month)

    /** The kept events of a month ([month] 1-based). */
    fun dayEventsFlow(year: Int, month: Int): Flow<List<CalendarEntity>?> = eventRepository.dao.observeMonthItems(year, month)

    /** The titles of the device-calendar events of each day. */
    fun arrangeNcEvents(events: Map<String, List<com.velrobex.calendardatamodel.model.event.NcCalendarEvent>>): Map<String, List<String>> =
        events.mapValues { (_, dayEvents) -> dayEvents.map { it.title } }

    /** The notes of a month ([month] 1-based) by yyyyMMdd. */
    fun eventsFlow(year: Int, month: Int): Flow<Map<String, CalendarNotes2>> =
        mRoomDbHelper.observeCalendarNotes().mapLatest { notes -> notes.filterKeys { it.startsWith(String.format(Locale.US, "%04d%02d", year, month)) } }

    /** The month of a grid of day labels (yyyyMMdd): the days of other months show blank, so only [year] and [month] (1-based) count. */
    inner class MonthSource {
        fun monthFlow(labels: List<String>, year: Int, month: Int): Flow<com.velrobex.calendardatamodel.model.CalMonth> = getCalendarMonth(year, month - 1)

        fun map(labels: List<String>, year: Int, month: Int) = monthFlow(labels, year, month)
    }

    val monthSource = MonthSource()
    val accountMonthMapper get() = monthSource

    /** The items of the kind [T] in the date-keyed maps (yyyyMMdd → items) among [first] and [second]. */
    private inline fun <reified T : Any> marksOf(first: Any?, second: Any?): Map<String, List<T>> =
        listOf(first, second).filterIsInstance<Map<*, *>>().flatMap { it.entries }
            .map { (day, items) -> day.toString() to (items as? List<*> ?: listOf(items)).filterIsInstance<T>() }
            .filter { it.second.isNotEmpty() }
            .groupBy({ it.first }, { it.second }).mapValues { (_, lists) -> lists.flatten() }

    fun holidayMarks(first: Any?, second: Any?) = marksOf<com.velrobex.calendardatamodel.model.FestDay>(first, second)

    fun noteMarks(first: Any?, second: Any?) = marksOf<NoteItem>(first, second)

    fun birthdayMarks(first: Any?, second: Any?) = marksOf<BirthdayItem>(first, second)

    /**
     * Keeps only notes with reminders enabled and drops days left without any.
     */
    fun reminderMarks(first: Any?, second: Any?) =
        marksOf<NoteItem>(first, second).mapValues { (_, notes) -> notes.filter { it.note.reminderEnabled } }.filterValues { it.isNotEmpty() }

    /** The flows SyncCoroutine collects (calendarFlow). */
    val uiState get() = this

    /** The public holidays of the region in use. */
    val calendarFlow get() = getHolidays(false)
}

/**
 * Four weeks of seven days; getMonthGrid stores a count of 4 rows up to this size.
 */
val DAYS_IN_A_CALENDAR_4_ROWS = 28
/**
 * Six weeks of seven days; 42 or more grid labels store a count of 6 rows.
 */
val DAYS_IN_A_CALENDAR_6_ROWS = 42
val DAYS_IN_A_WEEK = 7
