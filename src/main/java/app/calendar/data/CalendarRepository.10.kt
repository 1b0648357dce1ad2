package app.calendar.data

import account.AccountStore
import account.FeatureRepository
import ads.AdsConfigLoadingState
import api.ApiClient
import database.CalendarDatabase
import local.LocalCalendarStore
import prefs.AccountSettingsStore
import prefs.CacheFlows
import prefs.CalendarDataVersionStore
import prefs.EditEntryAction
import prefs.ExhibitionStore
import prefs.InstallationStore
import prefs.PreferencesHelper
import remote.DiscoveryApi
import remote.DiscoveryApiImpl

import android.content.Context
import android.location.Location

import com.google.auth.oauth2.GoogleCredentials
import com.google.gson.reflect.TypeToken
import com.velrobex.calendardatamodel.model.FestYear
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.calendardatamodel.model.birthday.BirthdayCache
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesUploadCacheRoom
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.Category
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.discover.GetAllDiscoverApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.exception.AddEditBirthdayException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.withContext

import java.io.InputStream
import java.nio.charset.StandardCharsets
import java.util.Calendar
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapLatest
import androidx.datastore.preferences.core.edit

class CalendarRepository(
    val birthdayRepository: LocalCalendarStore,
    val airportCache: PreferencesHelper,
    val preferences: ApiClient,
    val calendarRepository: CalendarDatabase,
    val noteRepository: FeatureRepository,
    val eventRepository: AccountStore,
    val airportApi: DiscoveryApi,
    val calendarDataSourceLocation: CacheFlows,
    val accountSettingsRepository: AccountSettingsStore,
    val calendarDataVersionRepo: CalendarDataVersionStore,
    val calendarExhibitionRepository: ExhibitionStore,
    val installationRepository: InstallationStore,
    val calendarDataSourceRepository: AdsConfigLoadingState,
    val username: String,
    val calendarCache: MutableStateFlow<*>,
) : DataRepository {

    var userProfile: UserProfile? = null

    lateinit var context: Context

    var cachedAccessToken : String?= null

    suspend fun checkCachedLabel() {
        val remoteLabel = withContext(Dispatchers.IO) { fetchRemoteLabelIfNeeded(forceRefresh = true)  }
        val previousLabel = calendarDataVersionRepo.get()
        if (remoteLabel.equals(previousLabel, ignoreCase = true).not()) {
            withContext(Dispatchers.IO) { saveCalendarCacheData(remoteLabel) }
        }
    }

    fun saveDiscoveryData(discover: GetAllDiscoverApiResponseData, latestDiscoveryVersion: Long) {
        val discoverySimplifiedType = object : TypeToken<List<DiscoverySimplified>>() {}.type
        val discoverySimplifiedJsonString = airportCache.gson.h(discover.discoveries, discoverySimplifiedType)
        v8.b_2.l0(airportCache.sharedPreferences, "DISCOVERY_SIMPLIFIED_LIST", discoverySimplifiedJsonString)
        val discoveryCategoryType = object : TypeToken<List<Category>>() {}.type
        val discoveryCategoryJsonString = airportCache.gson.h(discover.categories, discoveryCategoryType)
        v8.b_2.l0(airportCache.sharedPreferences, "DISCOVERY_CATEGORY_LIST", discoveryCategoryJsonString)
        val discoveryFeaturedDiscoveryType = object : TypeToken<List<FeaturedDiscovery>>() {}.type
        val discoveryFeaturedDiscoveryJsonString = airportCache.gson.h(discover.featuredDiscoveries, discoveryFeaturedDiscoveryType)
        v8.b_2.l0(airportCache.sharedPreferences, "DISCOVERY_FEATURED_LIST", discoveryFeaturedDiscoveryJsonString)
        if (latestDiscoveryVersion != 0L) {
            v8.b_2.j0(airportCache.sharedPreferences, "DISCOVERY_DATA_VERSION", latestDiscoveryVersion)
        }
    }
    override suspend fun uploadNote(calendarNotesUploadCache: CalendarNotesUploadCacheRoom) {
        birthdayRepository.uploadNote(calendarNotesUploadCache)
    }
    @Throws(AddEditBirthdayException::class)
    suspend fun addBirthdayEntry(existingName : String, existingDate : String, name: String, date: String) {
        if (existingDate == date && existingName == name) return
        val existingBirthday = birthdayRepository.getBirthday(name)
        val entries = arrayListOf<String>()
        val existingContent = existingBirthday.content
        if (existingContent.isNullOrBlank().not()) {
            if (existingContent!!.contains("§")) {
                val existingBirthdayContainers = existingContent.split("§").toTypedArray()
                if (!existingBirthdayContainers.contains(date)) entries.addAll(existingBirthdayContainers) else throw AddEditBirthdayException(name, date)
            } else if (existingContent != date) entries.add(existingContent) else throw AddEditBirthdayException(name, date)
        }
        entries.add(date)
        birthdayRepository.updateBirthday(name, entries)
        userProfile?.let {
            val birthdayCache = BirthdayCache(name, entries)
            this.saveBirthdays(birthdayCache)
        }
        removeBirthdayEntry(Birthday(existingName, existingDate))
    }

    suspend fun saveSettingPair(name: String, value: String) {
        withContext(Dispatchers.IO) { saveItem(name, value) }
    }

    override fun observeMonth(month: Int, year: Int): Flow<Map<Int, Set<String>>> {
        return birthdayRepository.observeMonth(month, year).mapLatest {
            it.toMap().mapValues { entry -> entry.value.set }
        }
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
        var prevDayInWeek = thisMonth.get(Calendar.DAY_OF_WEEK)
        if (prevDayInWeek < monthFirstDayOfWeek) {
            prevDayInWeek += DAYS_IN_A_WEEK
        }
        while (prevDayInWeek > 0) {
            val prevDay = thisMonth.clone() as Calendar
            //add prev date
            prevDay.add(Calendar.DAY_OF_YEAR, monthFirstDayOfWeek - prevDayInWeek)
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
        var lastDay = monthFirstDayOfWeek - 1
        if (lastDay == 0) lastDay = Calendar.SATURDAY
        if (lastDayOfMonth.get(Calendar.DAY_OF_WEEK) != lastDay) {
            //loop add 1 date until last day of week
            var i = 1
            do {
                val nextDay = lastDayOfMonth.clone() as Calendar
                nextDay.add(Calendar.DAY_OF_YEAR, i)
                cj.a_2.a("nextDay: ${l7.d_2.D(nextDay.time, "EEEE, dd MMM yyyy")}")
                dateString.add(nextDay)
                i++
            } while (nextDay.get(Calendar.DAY_OF_WEEK) != lastDay && i <= 500)
        }
        if (anchorToCurrentMonth) {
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
            stringDate.add(l7.d_2.D(date.time, "yyyyMMdd"))

        }
        if (anchorToCurrentMonth) {
            val size = stringDate.size
            setCalendarColumnCount(
                year,
                monthInYear + 1,
                monthFirstDayOfWeek,
                1 + (if (size < DAYS_IN_A_CALENDAR_6_ROWS) if (size > DAYS_IN_A_CALENDAR_4_ROWS) 5 else 4 else 6)
            )
        }
        return stringDate
    }

    suspend fun deleteUserByKey(name: String) {
        calendarDataVersionRepo.dataStore.edit(EditEntryAction(name, null))
    }



    @Throws(Exception::class)
    fun getAccessToken(): String {
        if(cachedAccessToken.isNullOrEmpty()){
            val serviceAccountFromRaw = context.resources.openRawResource(R.raw.serviceaccountsameproject)
            cachedAccessToken = decrypt(username, serviceAccountFromRaw)
            cj.a_2.a("Decrypted Text serviceAccountSameProject")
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

    suspend fun fetchLocationData(location: Location): DataResult<*> {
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

    fun observeBirthdays(): Flow<Map<String, Set<String>>> {
        return calendarDataSourceLocation.birthdaysFlow
    }
}

val DAYS_IN_A_CALENDAR_4_ROWS = 28
val DAYS_IN_A_CALENDAR_6_ROWS = 42
val DAYS_IN_A_WEEK = 7
