package app.calendar.data

import app.calendar.local.LocalCalendarStore
import app.calendar.database.CalendarDatabase
import app.calendar.store.AirportPreferenceStore
import app.calendar.store.CacheFlows
import app.calendar.store.ExhibitionStore
import app.calendar.store.PreferencesRepository
import app.calendar.remote.DiscoveryApi
import app.calendar.dates.CalendarDateUtils
import app.calendar.text.LabelComparison
import android.content.Context
import android.text.TextUtils
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.toBirthdayCache
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.eventbus.UpdateSettingsScreenCalendarDataLabelEvent
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.toCalendarNotesUploadCacheRoom
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.referral.ApplyReferralCodeRequest
import com.velrobex.yunocalendar.revamp.data.remote.model.user.GetUserProfileRequest
import app.calendar.network.ApiClient
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import app.calendar.billing.IapRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class CalendarRepository(
    val preferences: ApiClient,
    val airportApi: DiscoveryApi,
    val birthdayProvider: PreferencesRepository,
    val calendarRepository: CalendarDatabase,
    val airportCache: AirportPreferenceStore,
    val birthdayRepository: LocalCalendarStore,
    val calendarDataVersionRepo: CacheFlows,
    val installationRepository: ExhibitionStore,
    val iapRepository: IapRepository,
    var context: Context,
    val calendarCache: MutableStateFlow<*>
) : CalendarApi {

    var cachedLabel: String = ""
    var userProfile: UserProfile? = null
    var languageCode: String? = null
    fun getCalendarState(): Flow<*> {
        return birthdayProvider.calendarState
    }

    suspend fun getBirthdaysForDate(calendar: Calendar): List<Birthday> {
        val birthdayList = mutableListOf<Birthday>()
        // On March 1 of a common year the Feb 29 key is looked up instead.
        val isMarchFirstOfCommonYear = calendar.get(Calendar.MONTH) == Calendar.MARCH &&
                calendar.get(Calendar.DAY_OF_MONTH) == 1 &&
                !CalendarDateUtils.isLeapYear(calendar)

        // For any other day the key is the month and day as "MMdd", so July 15 gives "0715". On
        // March 1 of a common year only the "0229" key is read.
        val dateKey = if (isMarchFirstOfCommonYear) {
            "0229"
        } else {
            CalendarDateUtils.format(calendar, "MMdd")
        }

        birthdayRepository.getBirthdaysByDateKey(dateKey)
            .forEach { birthday ->
                // One stored entry may hold several contents separated by "§".
                if (birthday.content.contains("§")) {
                    // Blank pieces are dropped, so "A§§B" yields two Birthday entries, "A" and
                    // "B", both with the stored dateKey.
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

        // Sorting by content makes the result independent of the order the store returns entries
        // in.
        return birthdayList.sortedWith(compareBy<Birthday> { it.content })
    }

    suspend fun buildCalendarDataLabelEvent(): UpdateSettingsScreenCalendarDataLabelEvent {
        var activeLabel = calendarDataVersionRepo.getCalendarDataLabel()
        // The result is always either the static active label or a stored label that
        // LabelComparison accepts as matching it. An empty stored label falls back to the static
        // one.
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
            calendarDataVersionRepo.getCalendarDataVersion()
        }

        return UpdateSettingsScreenCalendarDataLabelEvent(
            activeLabel,
            updatedLabel,
            updatedVersion
        )
    }

    suspend fun fetchUserProfile(): ApiResponse<UserProfile> {
        val request = GetUserProfileRequest()
        val response = withContext(Dispatchers.IO) {
            airportApi.getUserProfile(request)
        }
        // The profile is stored only when the call has no error and carries data. The response is
        // returned unchanged in every case.
        if (!response.hasError() && response.hasData()) {
            val profile = response.data as UserProfile
            updateUserProfile(profile)
        }

        return response
    }

    suspend fun getDayEvents(year: Int, month: Int, day: Int): List<CalendarDateCell> {
        return withContext(Dispatchers.Default) {
            val cells = mutableListOf<CalendarDateCell>()
            // Cells are gathered from the given year and the following one. A matching month and
            // day in year + 1 is also returned, after the cells of the first year. A null or empty
            // list for either year is skipped.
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

    suspend fun isInstallationExpired(): Boolean {
        val record = runBlocking(kotlin.coroutines.EmptyCoroutineContext) {
            installationRepository.getInstallationRecord()
        }
        // When there is no installation record this returns false. Otherwise it is true once more
        // than 10 days (864,000,000 ms) have passed since firstOpenDate.
        return record != null &&
                System.currentTimeMillis() - record.firstOpenDate > TimeUnit.DAYS.toMillis(10)
    }

    suspend fun isSyncStale(): Boolean {
        val now = System.currentTimeMillis()
        val lastSync = runBlocking(kotlin.coroutines.EmptyCoroutineContext) {
            calendarDataVersionRepo.getCalendarDataVersion()
        }
        // The stored calendar data version is compared with now as epoch milliseconds. It counts
        // as stale once the gap exceeds one hour (3,600,000 ms).
        return now - lastSync > 60L * 60L * 1000L
    }

    suspend fun getRemoteCalendarData(): ApiResponse<Any> {
        return airportApi.getRemoteCalendarData()
    }

    override fun getMonthBirthdays(day: Int, month: Int): Flow<List<Birthday>> {
        return birthdayRepository.getMonthBirthdays(day, month)
    }

    suspend fun syncCalendarNotes() {
        val calendarNotes = birthdayRepository.getCalendarNotes()
        val uploadCache = calendarNotes.map { it.toCalendarNotesUploadCacheRoom() }
        cacheAirports(uploadCache)
        val birthdays = birthdayRepository.getAllBirthdays()
        val calendarCache = birthdays.map { it.toBirthdayCache() }
        cacheCalendarCells(calendarCache)
    }

    suspend fun refreshAll() {
        withContext(Dispatchers.IO) {
            calendarRepository.clearCalendarCells()
            // Only the remote calendar data for the current language code is cleared here.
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

    suspend fun applyReferralCode(code: String): ApiResponse<UserProfile> {
        // The current language code travels with the referral code. A successful reply updates the
        // stored profile as in fetchUserProfile.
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
}
