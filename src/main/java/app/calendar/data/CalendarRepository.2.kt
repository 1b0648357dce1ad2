package app.calendar.data

import account.AccountStore
import account.FeatureRepository
import android.content.Context
import api.DiscoveryApi
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import database.CalendarDatabase
import discovery.DiscoveryRepositoryBase
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import loader.loadCalendar
import local.LocalCalendarStore
import logging.AppLogger
import network.ApiClient
import specialday.BirthdayItem
import specialday.NoteItem
import specialday.PersonalEventItem
import store.AirportPreferenceStore
import store.ApiService
import store.FestivalStore
import store.NotesStore
import store.PersonalEventStore
import store.PreferencesRepository
import util.DateFormatter
import kotlinx.coroutines.flow.MutableStateFlow

class CalendarRepository(
    private val localCalendarStore: LocalCalendarStore,
    private val airportPreferenceStore: AirportPreferenceStore,
    private val apiClient: ApiClient,
    private val calendarDatabase: CalendarDatabase,
    private val accountStore: AccountStore,
    private val discoveryRepository: DiscoveryRepositoryBase,
    private val featureRepository: FeatureRepository,
    private val discoveryApi: DiscoveryApi,
    private val apiService: ApiService,
    private val festivalStore: FestivalStore,
    private val notesStore: NotesStore,
    private val personalEventStore: PersonalEventStore,
    private val preferencesRepository: PreferencesRepository,
    val accountId: String,
    private val stateFlow: MutableStateFlow<*>
) : CalendarDataSource {

    companion object {

        private const val MAX_CALENDAR_CELLS_WEEK_NORMAL = 28
        private const val MAX_CALENDAR_CELLS_WEEK_6ROWS = 42

        fun padCellsToGrid(month: Int, calCells: ArrayList<CalCell?>, weekCells: ArrayList<CalCell?>): MutableList<CalCell?> {

            val totalWeekCells = weekCells.size
            // Only the size of weekCells is used. More than 28 cells gives 5 rows and 42 or more
            // gives 6; the stride in the loop below is rowNumber + 1.
            val rowNumber = when {
                totalWeekCells >= MAX_CALENDAR_CELLS_WEEK_6ROWS -> 6
                totalWeekCells > MAX_CALENDAR_CELLS_WEEK_NORMAL -> 5
                else -> 4
            }

            // Reads come from this copy, which the loop never changes, while insertions and
            // removals shift positions in hcWeekCells.
            val ret = calCells.clone() as ArrayList<CalCell?>
            val hcWeekCells = calCells.toMutableList()
            val totalFixedWeekCells = ret.size
            // Moves each cell from row-major order (7 per row) to column-major order with columns
            // of rowNumber + 1 slots. With rowNumber 5, i = 8 (second row, second weekday) lands
            // at 1 * 6 + 1 = 7.
            for (i in 0 until totalFixedWeekCells) {
                //define position
                // r: 0 -> (rowNumber + 1) -> 2 * (rowNumber + 1)...
                val r = (i % 7) * (1 + rowNumber)

                // c: 0 for the first 7 cells, 1 for the next 7...
                val c = (i / 7)
                val expectedPos = r + c
                // The output keeps the same length as calCells: a slot is removed before the
                // insert whenever it exists.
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
         * Returns exactly one item per input cell, in the same order, so positions stay aligned
         * with the grid. Null cells become an empty CalCell and types other than 1 to 5 get no
         * icons.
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

                        // Only year, month and day are set, so the time of day stays that of the
                        // current instant.
                        val calendar = Calendar.getInstance()
                        calendar[Calendar.YEAR] = cell.year
                        // cell.month is 1-based; for example, 3 becomes Calendar.MONTH 2.
                        calendar[Calendar.MONTH] = cell.month - 1 // january = 0
                        calendar[Calendar.DAY_OF_MONTH] = cell.day
                        val lunarLabel = if (enableMoonPhase) {
                            // The moon phase label is computed on the IO dispatcher once per
                            // decorated cell, and only when that icon is enabled.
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
                        val noteItems: List<Any> = if (enableNote) {
                            val items = specialDaysMap[dateString]
                            // Only the first NoteItem for a date is shown; any others are ignored.
                            val note = items?.filterIsInstance<NoteItem>()?.firstOrNull()
                            if (note != null) context.splitNotesIntoItems(note.note) else emptyList()
                        } else {
                            emptyList()
                        }

                        //------------------
                        // Birthday prepare
                        //------------------
                        val birthdaysList: List<Birthday> = if (enableBirthday) {
                            specialDaysMap[dateString]?.filterIsInstance<BirthdayItem>()?.map {
                                // Month and day are padded to two digits so the key has a fixed
                                // width; month 3 and day 7 give key + "0307".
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
                    result.add(CalendarCellItem(CalCell()))
                }
            }

            return result
        }

        /**
         * Same output rules as toCalendarCellItemsWithIcons. Here notes, birthdays and personal
         * events come from three separate maps, and a null map value counts as empty.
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
                            notesMap[dateString]?.let { context.splitNotesIntoItems(it) } ?: emptyList()
                        } else {
                            emptyList()
                        }

                        //-----------
                        // Birthdays
                        //-----------
                        val birthdayList = if (enableBirthday) {
                            // Birthdays are looked up by the date itself through getSpecialDays
                            // rather than by dateString.
                            context.getSpecialDays(calendar, specialDaysMap)
                        } else {
                            emptyList()
                        }

                        //-----------------
                        // Personal Events
                        //-----------------
                        val personalEventList = ArrayList<Any>()
                        if (enablePersonalEvent) {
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
                // The lock serializes loads on this repository, so concurrent callers run
                // loadCalendar one at a time. A null result throws at the !!.
                return context.mutex.withLock {
                    loadCalendar(appContext, calendar)
                }!!
        }
    }

    /**
     * Current {@link UserProfile}.
     */
    var userProfile: UserProfile? = null

    // Serializes calendar data loading
    private val mutex by lazy { Mutex() }

}
