package app.calendar.data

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
) : CalendarApi {
    var userProfile: UserProfile? = null
    var languageCode: String? = null
    var cachedLabel: String? = null
    lateinit var context: Context

    init {
        coroutineScope.launch(block = RepositoryStartupTask(this, null))
        // Before Android 13 the app locale is applied through a configuration context
        val localizedContext =
            if (Build.VERSION.SDK_INT < 33) {
                val configuration: Configuration = mContext.resources.configuration
                configuration.setLocale(getLocale())

                mContext.createConfigurationContext(configuration)
            } else {
                mContext
            }

        // On API 33 and above the original context is used unchanged.
        this.context = localizedContext
    }

    var lastSyncTime = 30000L
    val connectTimeoutMs = 120000
    val birthdayRefreshIntervalMs = 120000
    val dispatcher = MutableStateFlow<Any?>(null)
    val dispatcherState = dispatcher.asStateFlow()
    val accountId = "YOUR_KEY_16CHARS"
    val dispatchers = lazy(LazyFactories.DEFAULT_FACTORY)
    val defaultDispatcher = lazy(LazyFactories.MAP_FACTORY)

    val ioScope = Json(builderAction = SwitchLambda.JSON_CONFIG)
    val downloadStatusState = MutableStateFlow<Any?>(null)
    val downloadStatusFlow = downloadStatusState.asStateFlow()
    val calendarCache = MutableStateFlow<Boolean?>(null)
    val computeScope = calendarCache.asStateFlow()
    val disabledUnusedAppRestrictFlow = MutableStateFlow<Any?>(null)
    val dataStore = disabledUnusedAppRestrictFlow.asStateFlow()

    companion object {
        // Returns an empty string for null and for any phase other than the four quarter phases.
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
            val dataDirPath =
                "${repository.context.filesDir.absolutePath}${File.separator}calendar_data"
            val dataDir = File(dataDirPath)
            // Data is extracted into a sibling "_new" directory and only swapped in at the end.
            // This keeps the live directory intact while extraction runs.
            val newDataDir = File("${dataDirPath}_new")
            val zipFile = File("${repository.context.filesDir.absolutePath}${File.separator}${countryCode}_android.zip")
            repository.getAccessToken()
            val downloadHelper = repository.mCalendarDataDownloadHelper as FeatureRepositoryImpl
            // Folder separators in the object path are encoded as %2F. This keeps the whole
            // storage path in a single URL segment, with alt=media returning the file bytes.
            val language_local = "https://firebasestorage.googleapis.com/v0/b/${downloadHelper.context.getString(2131952059)}/o/calendarDataAssets%2F${countryCode}%2Fjson_zip%2F${countryCode}_android.zip?alt=media"
            AppLog.debug("Download URL: $language_local")
            val res =
                FirebasePerfOkHttpClient
                    .execute(OkHttpClient().newCall(Request.Builder().url(language_local).get().build()))
            // The whole response body is written to disk before extraction starts. The sink is
            // closed first so the zip is complete when it is reopened for reading.
            val zipSink = zipFile.sink().buffer()
            zipSink.writeAll(res.body().source())
            zipSink.close()
            res.body().close()
            val zipPath = zipFile.absolutePath
            val extractPath = newDataDir.absolutePath
            try {
                val extractDir = File(extractPath)

                if (!extractDir.isDirectory) {
                    extractDir.mkdirs()
                }

                val zipStream = ZipInputStream(FileInputStream(zipPath))

                try {
                    while (true) {
                        // A null nextEntry marks the end of the archive.
                        val entry: ZipEntry = zipStream.nextEntry ?: break
                        val entryPath = extractPath + File.separator + entry.name
                        val entryFile = File(entryPath)

                        // Each entry's canonical path must stay under the extraction directory. An
                        // entry that would land outside it stops the whole extraction. The
                        // IllegalStateException is caught by the general handler below, so it is
                        // logged rather than propagated.
                        if (File(extractDir, entry.name).canonicalPath.startsWith(extractDir.canonicalPath + File.separator)) {
                            if (entry.isDirectory) {
                                if (!entryFile.isDirectory) {
                                    entryFile.mkdirs()
                                }
                            } else {
                                // false truncates any existing file with this name instead of
                                // appending to it.
                                val outputStream = FileOutputStream(entryPath, false)

                                try {
                                    while (true) {
                                        // read() returns -1 at the end of the current entry, not
                                        // the end of the archive.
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
                throw e
            } catch (exception: Exception) {
                exception.printStackTrace()
                AppLog.instance.error(exception)
            }

            // This point is reached only when extraction ended without an IOException. The archive
            // is then removed whether or not any entries were written.
            if (zipFile.exists()) {
                zipFile.delete()
            }

            // The outcome is decided only by whether the new directory holds files. listFiles()
            // can return null, which isNullOrEmpty treats like an empty listing. The old data is
            // removed only after new data exists, so an empty or failed download keeps the current
            // data.
            if (newDataDir.isDirectory && !newDataDir.listFiles().isNullOrEmpty()) {
                if (dataDir.isDirectory) {
                    deleteRecursively(dataDir)
                }

                newDataDir.renameTo(dataDir)
                repository.deleteUserByKey(countryCode)
                RegionSettings.isNonDefaultRegion =
                    !RegionSettings.isSameRegion(countryCode, repository.context.getString(2131951806))
                // Reloading happens after the rename so it reads the new files. The static caches
                // are dropped afterwards so later lookups rebuild from the reloaded data.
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
                throw Exception("Download failed: Data not found.")
            }
        }

        suspend fun buildCalendarNotes(
            repository: CalendarRepository,
            calendar: Calendar,
        ): CalendarNotes2 {
            val calendarNotes: CalendarNotesRoom = repository.mRoomDbHelper.getCalendarNotes(calendar)
            // A stored record with non-empty notes is used as is. Otherwise a blank record is
            // built for the date, keyed as yyyyMMdd, e.g. 20240305, with notes enabled per the
            // default setting.
            return if (calendarNotes.notes.length != 0) {
                val reminderSettings: ReminderSettingsPreferences = repository.fetchCalendarDataVersion()
                val reminderEnabled =
                    reminderSettings.reminderEnabled && repository.computeScope.value == true

                CalendarNotes2(calendarNotes, repository.getMaxDisplayDate(), reminderEnabled)
            } else {
                val reminderSettings: ReminderSettingsPreferences = repository.fetchCalendarDataVersion()
                val dateKey = DateFormatter.format(calendar.time, "yyyyMMdd")
                val notesEnabled = reminderSettings.reminderNotesEnabledByDefault
                val maxDisplayDate = repository.getMaxDisplayDate()
                val reminderEnabled =
                    reminderSettings.reminderEnabled && repository.computeScope.value == true
                CalendarNotes2(dateKey, "", notesEnabled, maxDisplayDate, reminderEnabled)
            }
        }
    }
}
