package app.calendar.data

import database.CalendarDatabase
import dateformat.DateFormatter
import discovery.DiscoveryRepositoryBase
import feature.FeatureRepository
import local.LocalCalendarStore
import network.ApiClient
import prefs.AirportPreferenceStore
import prefs.CacheFlows
import remote.PurchaseRemoteDataSource
import scope.AppScope
import util.CalendarUtils

import android.content.Context
import androidx.datastore.preferences.core.edit
import com.velrobex.calendardatamodel.model.birthday.toBirthday
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.toUserAccountNote
import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetBirthdayApiRequestData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteAndBirthdayApiResponseData
import com.velrobex.yunocalendar.revamp.data.remote.model.note.SetUserAccountNoteApiRequestData

import java.io.File
import java.time.LocalDate
import java.time.ZoneId
import java.util.ArrayList
import java.util.Arrays
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.shredzone.commons.suncalc.MoonPhase
import org.shredzone.commons.suncalc.param.TimeResultParameter

class CalendarRepository : CalendarApi {
    private lateinit var context: Context
    private val calendarDataVersionRepo: CacheFlows
    private val defaultDispatcher: Lazy<MutableMap<String, Map<String, Pair<Date, MoonPhase.Phase>>>>

    private val birthdayRepository: LocalCalendarStore
    private val calendarRepository: CalendarDatabase
    private val noteRepository: FeatureRepository
    private val birthdayStore: DiscoveryRepositoryBase
    private val airportCache: AirportPreferenceStore
    private val preferences: ApiClient
    private val airportApi: PurchaseRemoteDataSource

    private val computeScope: AppScope
    private var lastSyncTime: Long
    private val birthdayRefreshIntervalMs: Int
    private val cachedLabel: String
    val connectTimeoutMs: Int
    private lateinit var accountId: String
    var userProfile: UserProfile? = null

    /**
     * Notes and birthdays waiting in the local upload cache are sent together in a single request.
     * If both caches are empty, no request is made and both sync timestamps are still set to now.
     */
    suspend fun uploadNotesAndBirthdays(callbackResponseType: Long) {
        val userAccountNotes =
            birthdayRepository.getNotesUploadCache().map { it.toUserAccountNote() }
        val birthdays = birthdayRepository.getBirthdayCache().map { it.toBirthday() }

        if (userAccountNotes.isNotEmpty() || birthdays.isNotEmpty()) {

            var requestData1 = SetUserAccountNoteApiRequestData(userAccountNotes)
            var requestData2 = SetBirthdayApiRequestData(birthdays)

            var res: ApiResponse<SetUserAccountNoteAndBirthdayApiResponseData>
            // If either list has more than 30 entries, the large-payload endpoint is used instead.
            // For example, 31 notes and 0 birthdays take the large endpoint.
            if (userAccountNotes.size > 30 || birthdays.size > 30) {
                res = airportApi.setLargeNotesAndBirthdays(requestData1, requestData2, getLanguageCode(), callbackResponseType)
            } else {
                res = airportApi.setNotesAndBirthdays(requestData1, requestData2, getLanguageCode(), callbackResponseType)
            }
            // On an error, both timestamps are set to -1. A response with no error and no data
            // changes nothing, so the caches stay and are sent again on the next upload.
            if (res.hasError() || !res.hasData()) {
                if (res.hasError()) {
                    saveLastSync(-1)
                    saveFirstLaunch(-1)
                }
            } else {
                res.data?.let { data ->

                    if(data.lastNoteSync>0){
                        saveLastBackup(data.lastNoteSync)
                    }
                    if(data.lastBirthdaySync>0){
                        saveLastLaunch(data.lastBirthdaySync)
                    }
                    // The caches are cleared only after a successful response, so a failed upload
                    // keeps the pending items.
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


    companion object {
        fun deleteRecursively(file: File) {
            if (file.isDirectory) {
                file.listFiles().forEach { deleteRecursively(it) }
            }
            // Children are removed first because File.delete does not remove a directory that
            // still has entries.
            file.delete()
        }

        fun filterActiveDiscoveries(discoveries: List<DiscoverySimplified>?): List<DiscoverySimplified> {
            discoveries?.run {
                val currentTime = System.currentTimeMillis()
                val discoveriesActive = mutableListOf<DiscoverySimplified>()
                forEach { poi ->
                    if (currentTime > poi.displayStartDate && currentTime < poi.endDate) {
                        discoveriesActive.add(poi)
                    }
                }
                // sortedBy is stable, so items with the same position keep their input order.
                val sortedDiscoveries = discoveriesActive.sortedBy { it.position }
                return sortedDiscoveries
            } ?: run {
                return mutableListOf()
            }
        }

        fun getSpecialDays(
            calendarDate: Calendar,
            specialDays: Map<String, List<Date>>
        ): List<Date> {

            val currentMonth = calendarDate[Calendar.MONTH]
            val currentDay = calendarDate[Calendar.DAY_OF_MONTH]

            // Outside leap years, March 1 also carries the entries of February 29.
            if (currentMonth == Calendar.MARCH && currentDay == 1 && !CalendarUtils.isLeapYear(calendarDate)) {
                val combinedDays = mutableListOf<Date>()

                // Keys use the "MMdd" form. For example, on 2023-03-01 the result is the "0229"
                // dates followed by the "0301" dates.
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
    }

    suspend fun refreshIfStale(callback: Long) {
        val now = System.currentTimeMillis()
        val lastSync = runBlocking(EmptyCoroutineContext) { calendarDataVersionRepo.lastSyncTimeFlow.first() }

        // Nothing is written unless more than connectTimeoutMs has passed since the last sync. The
        // birthday interval is checked only after that.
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

    fun startSync() =  runBlocking(EmptyCoroutineContext) {

        birthdayRepository.runSync()
    }

    fun getMoonPhase(date: Calendar): Pair<Date, MoonPhase.Phase>? {
        val currentMonth = DateFormatter.format(date.time, "yyyyMM")
        val currentDay = DateFormatter.format(date.time, "yyyyMMdd")
        // Phases are computed once per "yyyyMM" month and then served from the lazily created map.
        // A day with no phase returns null.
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
                // Each day of the month, starting on the 1st, searches forward for the next root.
                // Several days therefore find the same phase date, and the repeats collapse later
                // under the same day key.
                var day = LocalDate.of(year, month, 1)
                val parameters = MoonPhase.compute()
                parameters.phase(phase)
                parameters.truncatedTo(TimeResultParameter.Unit.MINUTES)
                while (true) {
                    val startDate = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())
                    parameters.on(startDate)
                    // MoonPhase steps forward from the start date until the phase angle crosses,
                    // refines the root to 30 seconds (at most 30 iterations, otherwise it throws
                    // ArithmeticException) and rounds the time to the nearest minute, so 14:27:45
                    // becomes 14:28:00.
                    val phaseDate: Date = parameters.execute().time
                    // The date found from the first day past the month is discarded, which ends
                    // the search for this phase.
                    if (day.year == year && day.monthValue == month) {
                        phaseDates.add(phaseDate)
                        day = day.plusDays(1L)
                    } else {
                        datesByPhase[phase] = phaseDates
                        break
                    }
                }
            }
            // datesByPhase is a HashMap, so if two phases fall on the same day, which one is kept
            // depends on its iteration order.
            for ((key, dates) in datesByPhase) {
                for (phaseDate in dates) {
                    val dayKey = DateFormatter.format(phaseDate, "yyyyMMdd")
                    phasesByDay[dayKey] = Pair(phaseDate, key)
                }
            }
            monthPhases[currentMonth] = phasesByDay
        }
        return if (defaultDispatcher.value[currentMonth]?.containsKey(currentDay) == true) defaultDispatcher.value[currentMonth]?.get(
            currentDay
        ) else null
    }

}
