package ads

import com.velrobex.japancalendar.R

import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository
import app.calendar.page.HolidayYearPage
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.withContext
import prefs.RegionPreferences
import kotlin.coroutines.Continuation

// The holiday screen view model's flow helpers (HolidayScreenViewModel builds its state from them).

/** The state of the holiday screen: loading ([EagerlyStarted]) or its content ([Success]). */
interface SharingStrategy

/** The years the pager shows and the page of the selected year. */
open class HolidayPageState(@JvmField val years: List<Int>, @JvmField val page: Int)

/** The page state before the years are read. */
object YearContentInitial : HolidayPageState(emptyList(), 0)

/** The title state before the region is read. */
object SourceInitialState

/** Reads the years of the region's calendar data and the regions the data has. */
class InitDataCoroutine(
    private val viewModel: HolidayScreenViewModel,
    private val dataManager: CalendarApi,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = (dataManager as CalendarRepository).mGzJsonHelper
        val region = RegionPreferences.getRegion()
        val (years, regions) = withContext(Dispatchers.IO) {
            database.getAllFestDays(region.regionKey).map { it.year }.distinct().sorted() to database.getRegions()
        }
        viewModel.regions.value = regions
        viewModel.yearListState.value = years
    }
}

/** Reloads the calendar data, then the years and regions (the screen's reload action). */
class LoadHolidaysJob(private val viewModel: HolidayScreenViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.dataManager as CalendarRepository).mGzJsonHelper.clearCalendarCells()
        InitDataCoroutine(viewModel, viewModel.dataManager, null).invoke(scope)
    }
}

/** Gives every listed year its filters: no region and month 0 (every month) until the user picks. */
class InitStateCoroutine(private val viewModel: HolidayScreenViewModel, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.yearList.collect { years -> (years as List<*>).forEach { filtersOf(viewModel, it as Int) } }
    }
}

/** The region and month filter states of [year], made when the year has none yet. */
fun filtersOf(viewModel: HolidayScreenViewModel, year: Int): List<MutableStateFlow<*>> = listOf(
    viewModel.regionFilterByYear.getOrPut(year) { MutableStateFlow<Region?>(null) } as MutableStateFlow<*>,
    viewModel.monthFilterByYear.getOrPut(year) { MutableStateFlow(0) } as MutableStateFlow<*>,
)

/** The region the screen is for. */
class SourceFlow : Flow<Region> {
    override suspend fun collect(collector: FlowCollector<Region>) = collector.emit(RegionPreferences.getRegion())
}

/** The region's name, the screen's title. */
class SourceMapFlow(private val source: Flow<Region>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) =
        source.collect { collector.emit(it.name.ifEmpty { it.regionKey }) }
}

/** Pairs the years with the region's fest days. */
class RegionFestDaysCombiner(arity: Int, kind: Int, continuation: Continuation<*>?) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(years: Any?, festDays: Any?): Any? = Pair(years, festDays)
}

/** The pages of the years: each year's fest days through its region and month filters, by month. */
class FestDaysFlatMapper(
    private val viewModel: HolidayScreenViewModel,
    private val dataManager: CalendarApi,
    continuation: Continuation<*>?,
) : suspend (Any?) -> Flow<List<HolidayYearPage>> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(pair: Any?): Flow<List<HolidayYearPage>> {
        val (years, days) = pair as Pair<List<Int>, List<FestDay>>
        if (years.isEmpty()) return flowOf(emptyList())
        return combine(years.flatMap { filtersOf(viewModel, it) }) { filters ->
            val groups = Array(years.size) { i ->
                val region = filters[2 * i] as Region?
                val month = filters[2 * i + 1] as Int? ?: 0
                days.filter {
                    it.year == years[i] && (region == null || it.region.equals(region.regionKey, true)) &&
                        (month == 0 || it.month == month)
                }
            }
            FestDaysByMonthMapper(viewModel, dataManager, years, viewModel.regions.value as List<*>, null)
                .invoke(groups, null) as List<HolidayYearPage>
        }
    }
}

/** The years and the page of the selected year. */
class YearContentCombiner(dataManager: CalendarApi, continuation: Continuation<*>?, kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(years: Any?, selectedYear: Any?): Any? =
        HolidayPageState(years as List<Int>, years.indexOf(selectedYear).coerceAtLeast(0))
}

/** The reminder settings: the ones just read, else the ones read before. */
class SettingsCombiner(dataManager: CalendarApi, continuation: Continuation<*>?, kind: Int) : suspend (Any?, Any?) -> Any? {
    override suspend fun invoke(read: Any?, kept: Any?): Any? = read ?: kept
}

/** The screen's content from the years, the selected year, the fest days, the pages and the settings. */
class UiDataCombiner(
    private val viewModel: HolidayScreenViewModel,
    private val dataManager: CalendarApi,
    continuation: Continuation<*>?,
) : suspend (Any?, Any?, Any?, Any?, Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(years: Any?, selectedYear: Any?, festDays: Any?, pages: Any?, settings: Any?): Any? {
        years as List<Int>
        pages as List<HolidayYearPage>
        if (years.isEmpty() || pages.size != years.size) return EagerlyStarted.INSTANCE
        val reminders = settings as ReminderSettingsPreferences?
        val remindHolidays = reminders?.reminderHolidays == true
        return Success(
            HolidayScreenContentUiData(
                (dataManager as CalendarRepository).locale,
                ArrayList(pages.map { it.itemsByMonth }),
                ArrayList(pages.map { it.scrollIndex }),
                years.indexOf(selectedYear).coerceAtLeast(0),
                ArrayList(viewModel.regions.value as List<*>),
                ArrayList(pages.map { it.region }),
                ArrayList(viewModel.monthFilterList),
                ArrayList(pages.map { it.month }),
                if (remindHolidays) listOf(reminders!!.reminderDaysToRemindHolidays) else emptyList(),
                if (remindHolidays) R.color.holiday_header_text else R.color.account_text_color,
            )
        )
    }
}

/** Adds the fest day's name to the notes of its day, after the notes already there. */
class AddFestivalCoroutine(
    private val viewModel: base.ViewModelCore<*>,
    private val item: com.velrobex.yunocalendar.revamp.data.model.FestDayItem,
    continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.dataManager as CalendarRepository
        val day = java.util.Calendar.getInstance().apply { clear(); set(item.year, item.month - 1, item.day) }
        val notes = repository.localStore.getCalendarNotes(day).notes
        val title = item.title.orEmpty()
        repository.saveCalendarNotes(day, if (notes.isEmpty()) title else "$notes|$title", false)
    }
}
