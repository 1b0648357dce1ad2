package app.calendar.ui

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModel
import app.calendar.data.CalendarApi
import app.calendar.data.DataResult
import app.calendar.ui.model.CalendarTab
import app.calendar.ui.model.CalendarUiState
import app.calendar.ui.model.CellClickState
import app.main.MainNavigator
import com.velrobex.calendar2u.data.model.CalendarCellItem
import java.util.Calendar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import actionitems.MainScreenActionItems
import calendar.ui.MinMaxYearInitializer
import com.velrobex.yunocalendar.model.MainScreenActionItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CalendarViewModel
    constructor(
        dataManager: CalendarApi,
    ) : BaseViewModel<CalendarApi, MainNavigator>(dataManager) {
        // Read from dataManager once, on first access, then cached for the life of this view
        // model.
        val cellIds: IntArray by lazy { dataManager.getCellIds() }

        private val calendarLazy by lazy { dataManager.getCalendarSettings() }

        private val selectedDate = MutableStateFlow<Calendar?>(
            null
        )
        // The month shown when the grid opens: the current one.
        init {
            selectedDate.value = Calendar.getInstance()
        }

        private val loading = MutableStateFlow(false)
        private val refreshing = MutableStateFlow(false)
        // Each change of refreshing cancels the previous holiday collection and starts a new one.
        // Upstream stays active for 5000 ms after the last subscriber leaves, and the initial
        // value is an empty list.
        val loadingState =
            refreshing
                .transformLatest { refresh ->
                    emitAll(dataManager.getHolidays(refresh))
                }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())
        private val tabState = MutableStateFlow(CalendarTab.CALENDAR)
        val tabs = tabState.asStateFlow()
        private val pageIndex = MutableStateFlow(0)
        val pageIndexState = pageIndex.asStateFlow()
        val clickState = MutableStateFlow(CellClickState.DISABLED)
        val clickEnabled = clickState.asStateFlow()

        // The zodiac panel, the dialog and the long-weekend page, as DispatchLambda cases 6-8 set them.
        @JvmField val zodiacRequested = MutableStateFlow(false)
        @JvmField val zodiacPanelState = MutableStateFlow<state.PanelState>(state.PanelState.DISABLED)
        @JvmField val dialogState = MutableStateFlow<Any>(state.DialogHidden)
        @JvmField val longWeekendIndex = MutableStateFlow(0)
        // The zodiac picked and the long weekends' region, as InteractiveActionLambda 6 and 8 set them.
        @JvmField val zodiacState = MutableStateFlow<screen.ZodiacState?>(null)
        @JvmField val longWeekendRegion = MutableStateFlow<String?>(null)

        // Year and month of the selected date, or null when none is selected.
        val monthCells =
            selectedDate
                .asStateFlow()
                .map { date ->
                    date?.let { it.get(Calendar.YEAR) to it.get(Calendar.MONTH) }
                }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), null)

        // Shows Loading while the loading flag is set or no date is selected. Each new pair
        // cancels the previous month's collection.
        val uiState =
            combine(
                loading.asStateFlow(),
                monthCells,
            ) { isLoading, yearMonth ->
                isLoading to yearMonth
            }.transformLatest { (isLoading, yearMonth) ->
                if (isLoading || yearMonth == null) {
                    emit(CalendarUiState.Loading)
                } else {
                    emitAll(loadCalendarMonth(yearMonth.first, yearMonth.second))
                }
            }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), CalendarUiState.Loading)

        // The pages of the months of the grid's year range (year → items), read by the page →
        // month flow (CalendarCollector kind 2), and that range.
        private val yearRange: IntArray by lazy { MinMaxYearInitializer(dataManager, 0).invoke() }

        val _loading = MutableStateFlow<Map<Int, List<MainScreenActionItem>>>(emptyMap())

        init {
            viewModelScope.launch(Dispatchers.IO) {
                _loading.value = (yearRange[0]..yearRange[1]).associateWith {
                    MainScreenActionItems.create(dataManager.context, dataManager.locale, it)
                }
            }
        }

        fun getMinMaxYear(): IntArray = yearRange

        /** The first and last year of the pager (MonthCellsLambda's call). */
        fun yearRange(): IntArray = yearRange

        /** The same range under the name the month-list callbacks (MergedCallbackLambda 13) read. */
        fun getRange(): IntArray = yearRange

        /** Whether the month pages load the ads configuration (NO when the user sees no ads). */
        fun getAdsConfig(): ads.AdsConfigLoadingResult = (dataManager as app.calendar.data.CalendarRepository).getAdsConfig()

        /** Cells take clicks again once the screen is back (a tap disables them). */
        override fun onResume() {
            clickState.value = CellClickState.ENABLED
        }

        // Types 0 and 6 are only tracked, and types 1 to 5 also open the day. Any other type is
        // ignored.
        fun onCellClicked(calendarCellItem: CalendarCellItem) {
            val cell = calendarCellItem.calCell
            when (cell.type) {
                0 -> {
                    navigator?.trackEvent(
                        "onCalendarCellClick VIEW_TYPE_WEEKDAY_LABEL",
                        "Interactive Screen"
                    )
                }

                1, 2, 3, 4, 5 -> {
                    // Disabled before navigating; the new value reaches the screen through
                    // clickEnabled in Content.
                    clickState.update { CellClickState.DISABLED }
                    val desc = l7.d_2.Q(calendarCellItem)
                    navigator?.trackEvent("onCalendarCellClick $desc", "Interactive Screen")
                    navigator?.openDay(cell.year, cell.month, cell.day)
                }

                6 -> {
                    navigator?.trackEvent(
                        "onCalendarCellClick VIEW_TYPE_EMPTY",
                        "Interactive Screen"
                    )
                }

                else -> {}
            }
        }

        /** An entry of the day (InteractiveActionLambda 7): its day opens, as a cell's does. */
        fun onEventClicked(event: events.EventItem) {
            val key = event.dateKey
            navigator?.openDay(key.take(4).toInt(), key.substring(4, 6).toInt(), key.takeLast(2).toInt())
        }

        // The month keeps Calendar.MONTH numbering from monthCells. Content is emitted only after
        // all four flows have produced a value.
        private suspend fun loadCalendarMonth(year: Int, month: Int): Flow<CalendarUiState> {
            val calendarMonth = dataManager.getCalendarMonth(year, month)
            val monthDetails = dataManager.getMonthDetails(year, month)
            return combine(
                calendarMonth,
                monthDetails,
                loadingState,
                clickEnabled,
            ) { calMonth, details, holidays, click ->
                CalendarUiState.Content(calMonth, details, holidays, click)
            }
        }

        // Only an exception thrown while creating the flow becomes a single error result; errors
        // during collection are not caught here.
        private suspend fun fetchMonthData(year: Int, force: Boolean): Flow<DataResult<Any?>> = try {
            dataManager.fetchCalendarData(year, "", force)
        } catch (e: Exception) {
            flowOf(DataResult.error(e))
        }
    }
