package app.calendar.data

import localstore.LocalCalendarStore
import ads.AdsConfigLoadingState
import database.CalendarDatabase
import repository.AirportPreferenceStore
import repository.ApiService
import repository.CacheFlows
import repository.FestivalStore
import repository.NotesStore
import repository.PersonalEventStore
import repository.PreferencesRepository
import repository.SyncStoreImpl
import remote.DiscoveryApi
import remote.PurchaseRemoteDataSource
import account.AccountStore
import account.FeatureRepository
import discovery.DiscoveryRepositoryBase
import sync.NotesSyncTimeoutHelper
import validation.DisplayNameValidator
import network.ApiClient
import analytics.AnalyticsTracker
import prefs.PreferenceUtils

import android.content.Context
import android.os.Build
import android.text.TextUtils
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.deleteaccount.RequestAccountDeletionRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.password.RequestResetPasswordRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.register.RegisterRequest
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.StateFlow

/**
 * Delegates calendar cells, notes and events to birthdayRepository; account requests cast
 * airportApi to PurchaseRemoteDataSource and throw ClassCastException if another DiscoveryApi is
 * injected.
 */
class CalendarRepository(
    var context: Context,
    val dataStore: StateFlow<*>,
    val airportCache: AirportPreferenceStore,
    val preferences: ApiClient,
    val birthdayRepository: LocalCalendarStore,
    val calendarDataSource: FestivalStore,
    val birthdayStore: DiscoveryRepositoryBase,
    val airportApi: DiscoveryApi,
    val eventRepository: AccountStore,
    val backupRepository: NotesStore,
    val calendarDataVersionRepo: CacheFlows,
    val noteRepository: FeatureRepository,
    val calendarRepository: CalendarDatabase,
    val accountSettingsRepository: ApiService,
    val accountSettings: AdsConfigLoadingState,
    val calendarStore: PersonalEventStore,
    val dispatchers: Lazy<*>,
    val birthdayProvider: PreferencesRepository,
    val languageCode: String,
    var accountId: String
) : CalendarApi {

    var userProfile: UserProfile? = null

    suspend fun logout() {
        // On API 24+ the value lives in device-protected storage
        val prefsContext = airportCache.context
        // Both branches write the same empty value and differ only in the context, so reads of
        // this key must pick the context by the same SDK check.
        if (Build.VERSION.SDK_INT >= 24) {
            PreferenceUtils.putString(prefsContext.createDeviceProtectedStorageContext(), "aPJWpHdWF6bL2N8u", "")
        } else {
            PreferenceUtils.putString(prefsContext, "aPJWpHdWF6bL2N8u", "")
        }
        (airportApi as PurchaseRemoteDataSource).apiClient.setApiToken("")
        // Settings and the backup-required flag are reset both in preferences and in
        // accountSettings so the two stay in agreement.
        accountSettingsRepository.saveSettings(null)
        PreferenceUtils.putBoolean(airportCache.context, "BACKUP_ACCOUNT_SETTINGS_REQUIRED", false)
        accountSettings.setBackupRequired(false)
        // The last uploaded token goes back under fcmTokenKey and the uploaded key is emptied, so
        // the same token counts as not yet uploaded.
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

        // Local cleanup runs only after the token, API token and settings are cleared.
        runSyncSteps()
    }

    /**
     * syncNotes runs before clearAllData removes local data; every saved timestamp is then reset
     * to 0.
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
     * Writes the installation UUID into the shared request body that later requests send.
     */
    fun updateRequestUuid() {
        val uuid = AnalyticsTracker.getInstallationUuid(context)
        (airportApi as PurchaseRemoteDataSource).requestHolder.requiredRequestBody.uuid = uuid
    }

    /**
     * isSyncing is set before launch so observers see the syncing state before runSync starts on
     * the store's scope.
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
     * Stored content joins entries with '§'; removing "B" from "A§B§C" leaves ["A", "C"]. Every
     * part equal to the entry is dropped, and remote calls happen only when a user profile is set.
     */
    suspend fun removeBirthdayEntry(entry: Birthday) {
        val dateKey = entry.dateKey
        val existing = birthdayRepository.findBirthday(dateKey)
        val content = existing?.content

        // With nothing stored locally, only the remote copy can be removed.
        if (existing == null || content == null || content.isBlank()) {
            if (userProfile != null) runBlocking {
                removeRemoteBirthday(dateKey)
            }
            return
        }
        // A single stored entry is not compared with the entry; the whole key goes through
        // uploadBirthdayCache.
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
     * The key is always marked pending locally; the remote save and sync-state reset need a
     * signed-in profile.
     */
    suspend fun uploadBirthdayCache(key: String) {
        birthdayRepository.markPending(key)
        if (userProfile == null) return
        saveBirthdays(BirthdayCache(key, ""))
        NotesSyncTimeoutHelper.clearSyncState(this)
    }

    suspend fun uploadCalendarNotes(calendar: Calendar) {
        birthdayRepository.loadDay(calendar)
        if (userProfile == null) return
        val entry = CalendarNotesUploadCacheRoom(calendar, "")
        uploadNote(entry)
        NotesSyncTimeoutHelper.clearSyncState(this)
    }

    /**
     * Returns displayName if it matches the stored name, or the default name when none is stored,
     * else "". Also sets DisplayNameValidator.invalid as a side effect.
     */
    suspend fun validateDisplayName(displayName: String, context: Context): String {
        val metadata = calendarDataVersionRepo.getDisplayName()
        val defaultName = context.getString(2131951806)

        return if (TextUtils.isEmpty(metadata)) {
            DisplayNameValidator.invalid = true
            if (DisplayNameValidator.matches(displayName, defaultName)) displayName else ""
        } else {
            // invalid stays false only when the stored name matches the default.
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
        // One code is used for both locale and language.
        val localeCode = getLanguageCode()
        val registerBody = RegisterRequest(
            email,
            password,
            name,
            birthday,
            "google"
        ).apply {
            locale = localeCode
            language = localeCode
            // Default zone id of the device, such as "Asia/Singapore".
            timezone = TimeZone.getDefault().id
        }

        val apiSource = airportApi as PurchaseRemoteDataSource
        // The network request runs on the IO dispatcher.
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
     * True only when calendar_data under filesDir is a directory with at least one entry; a plain
     * file or an unreadable listing gives false after deleteUserByKey("").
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
}
