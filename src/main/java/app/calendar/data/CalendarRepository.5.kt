package app.calendar.data

import android.content.Context
import android.text.TextUtils
import app.calendar.common.RemoteConfigHolder
import app.calendar.common.SavedSingleton
import app.calendar.data.calendar.ICalendarRepository
import app.calendar.data.content.BirthdayRepository
import app.calendar.data.content.NoteRepository
import app.calendar.data.db.LocalCalendarRepository
import app.calendar.data.local.CalendarDataVersionRepository
import app.calendar.data.local.CalendarStore
import app.calendar.data.local.EventRepository
import app.calendar.data.local.Preferences
import app.calendar.data.local.UserRepository
import app.calendar.data.remote.ApiService
import app.calendar.data.source.CalendarDataSource
import app.calendar.locale.LocaleUtils
import app.calendar.log.AppLog
import app.calendar.provider.BirthdayProvider
import app.calendar.remoteconfig.RemoteConfigStringListener
import app.calendar.util.Util
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendLocalisedData
import com.velrobex.remoteconfig.RemoteConfigException
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.UpdateUserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.user.UpdateUserProfileRequest
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Locale
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

@OptIn(ExperimentalCoroutinesApi::class)
class CalendarRepository(
    private val calendarRepo: LocalCalendarRepository,
    private val userRepository: UserRepository,
    private val birthdayProvider: BirthdayProvider,
    private val calendarDataSource: CalendarDataSource,
    private val noteRepository: NoteRepository,
    private val calendarRepository: ICalendarRepository,
    private val birthdayRepository: BirthdayRepository,
    private val airportApi: ApiService,
    private val preferences: Preferences,
    private val eventRepository: EventRepository,
    private val calendarDataVersionRepo: CalendarDataVersionRepository,
    private val calendarStore: CalendarStore
) : Repository {

    lateinit var currentValue: String

    var userProfile: UserProfile? = null

    /**
     * This must be assigned before getNewCalendarDataVersion runs, or the read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context

    private val calendarCache = MutableStateFlow(false)
    val calendarCacheReady: StateFlow<Boolean> = calendarCache.asStateFlow()

    private val syncState = MutableStateFlow(false)
    val syncing: StateFlow<Boolean> = syncState.asStateFlow()

    fun setLoading(loading: Boolean) {
        calendarCache.update { loading }
    }

    override suspend fun getCalendarData() = calendarRepo.getCalendarData()

    suspend fun getMaxDisplayDate(): Calendar {
        val maxDisplayDate = preferences.getMaxDisplayDays()
        val cal = Calendar.getInstance()
        // Int.MAX_VALUE means no limit. Only the year moves to 2099, and the time of day stays as
        // now.
        if (maxDisplayDate == Int.MAX_VALUE) {
            cal.set(Calendar.YEAR, 2099)
        } else {
            // The result is snapped to the last millisecond of the day before adding days. With 30
            // days this gives 23:59:59.999 thirty days from today.
            cal.set(Calendar.HOUR_OF_DAY, 23)
            cal.set(Calendar.MINUTE, 59)
            cal.set(Calendar.SECOND, 59)
            cal.set(Calendar.MILLISECOND, 999)
            cal.add(Calendar.DAY_OF_YEAR, maxDisplayDate)
        }
        return cal
    }

    suspend fun updateUserProfile(profile: UpdateUserProfile): ApiResponse {
        val response = airportApi.updateUserProfile(UpdateUserProfileRequest(profile))
        if (response.hasError()) {
            // Update failed
            return response
        }
        // The cached profile changes only after the server accepts the update, and only if a
        // profile is already held. Empty request fields keep the cached values.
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
            // This passes the merged UserProfile to the other overload, not back into this method.
            updateUserProfile(updatedProfile)
        }
        return response
    }

    override suspend fun syncEventsForYear(year: Int) {
        calendarRepo.syncEventsForYear(year)
    }

    // The default locale is used as a fallback but not cached
    val locale: Locale
        get() {
            // Once SavedSingleton.locale is set, later reads return it and no longer consult
            // getLanguageCode.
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
        // The combined values are discarded. Combine only acts as a trigger, so a change in the
        // ready flag, calendar state or birthdays restarts getMonthBirthdays, and flatMapLatest
        // cancels the previous run.
        val calendarCells = combine(
            calendarCacheReady,
            getCalendarState(),
            observeBirthdays()
        ) { ready, state, birthdays ->
            Triple(ready, state, birthdays)
        }.flatMapLatest { getMonthBirthdays(month, year) }
        val calendarItems = calendarRepo.observeCalendarItems().mapLatest { items -> items }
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

    suspend fun getNewCalendarDataVersion(forceCheck: Boolean): String {
        val cachedCloudCalendarDataVersion = calendarDataVersionRepo.getCachedCloudCalendarDataVersion()
        AppLog.d("getNewCalendarDataVersion cachedCloudCalendarDataVersion: $cachedCloudCalendarDataVersion")
        AppLog.d("getNewCalendarDataVersion forceCheck: $forceCheck")
        // Without forceCheck, a fresh sync with an empty cached version recurses once with
        // forceCheck = true, which skips this branch, so the recursion is at most one level deep.
        if (!forceCheck && !isSyncStale()) {
            if (cachedCloudCalendarDataVersion.isNotEmpty()) {
                return handleCalendarDataVersion(cachedCloudCalendarDataVersion, context)
            }
            return getNewCalendarDataVersion(true)
        }

        // A successful Remote Config check returns straight away. Only a RemoteConfigException
        // reaches the local-version comparison below, and that path always returns "". Other
        // exceptions propagate.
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

        // An empty local version counts as changed. Otherwise the flag is cleared only when
        // Util.isOlderVersion reports the local version as older than the bundled
        // R.string.calendar_data_version.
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

    fun observeMonthlyCells(month: Int, year: Int): Flow<Any?> {
        // As above, the emitted values are ignored, and month and year stay fixed to the
        // arguments.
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
        // Both fetch listeners share onResult, and a continuation may be resumed only once, so
        // this flag makes the first callback win and ignores the second.
        val onLaunchWebsiteValue = suspendCoroutine<String?> { continuation ->
            var resumed = false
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
        // The value must look like "id;title;url". For example "7;News;page" yields Triple(7,
        // "News", "page"). Extra segments are ignored, and a url containing ';' would be cut at
        // its first ';'.
        if (onLaunchWebsiteValue == null ||
            onLaunchWebsiteValue.isBlank() ||
            onLaunchWebsiteValue == "-" ||
            !onLaunchWebsiteValue.contains(";")
        ) {
            return null
        }
        val onLaunchDataSet = onLaunchWebsiteValue.split(";")
        if (onLaunchDataSet.size < 3) return null

        // A non-numeric id drops the whole entry rather than throwing.
        val id = onLaunchDataSet[0].toIntOrNull() ?: return null
        val title = onLaunchDataSet[1]
        val url = onLaunchDataSet[2]
        return Triple(id, title, url)
    }

    override fun observeBirthdaysForYear(currentYear: Int) = calendarRepo.observeBirthdaysForYear(currentYear)

    fun getCachedCalendarDataVersion(): String {
        return calendarDataVersionRepo.getCachedCalendarDataVersion()
    }

    override fun observeMonth(month: Int, year: Int) = calendarRepo.observeMonth(month, year)

    /**
     * runBlocking blocks the calling thread until the fetch completes.
     */
    fun fetchCalendarDataVersion() = runBlocking {
        calendarRepo.fetchCalendarDataVersion()
    }
}
