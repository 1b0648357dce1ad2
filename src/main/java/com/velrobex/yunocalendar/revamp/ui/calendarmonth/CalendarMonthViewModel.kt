/*
 * Drives one month page of the calendar. displayContent records the year, month and inline mode,
 * sets the layout flags and navigation chip labels, and on its first call switches on the
 * cell-data flow. collectMonth runs in the caller's coroutine for as long as the page listens. It
 * turns on the month-data flow, waits for that first displayContent call, then writes the month
 * and year titles and replaces the cell list with each new result. Both flows and
 * updateNavigationChips read the shared year, month and inline flag, so displayContent sets those
 * fields before anything uses them.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarmonth

import android.util.DisplayMetrics
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableFloat
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.calendardatamodel.model.zodiac.ChineseZodiac
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import hn.AppDataManager
import hn.DataResult
import lo.Navigator
import mr.SchedulerProvider
import tq.CalendarYearRange
import yn.BaseViewModel
import app.calendar.data.CalendarMonthData
import app.calendar.data.ResultStatus
import gm.CalendarCellItem
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class CalendarMonthViewModel(
    appDataManager: AppDataManager,
    schedulerProvider: SchedulerProvider
) : BaseViewModel<Navigator>(appDataManager, schedulerProvider) {

    /**
     * In inline mode the layout is compact, the month grid is hidden and the navigation chips show
     * short month names.
     */
    private var isInlineMode = false
    private var hasInitCalendarCellItemData = false
    lateinit var accountSettings: AccountSettings
    /**
     * Month runs 1 to 12, as the checks for 1 and 12 and the months[month - 1] lookup show. Both
     * month and year stay 0 until displayContent runs, and dataResultFlow treats a year of 0 as
     * not yet set.
     */
    private var month = 0
    private var year = 0

    val calendarTitle = ObservableField("")
    val monthTitle = ObservableField("")
    val yearTitle = ObservableField("")
    val weekdayLabel = ObservableField("")
    val todayLabel = ObservableField("")
    val zodiacLabel = ObservableField("")
    val copyright = ObservableField("")
    val previousMonthLabel = ObservableField("")
    val nextMonthLabel = ObservableField("")
    val columnWidth = ObservableFloat(0f)
    val showCompactLayout = ObservableBoolean(false)
    val showSidePanel = ObservableBoolean(false)
    val showEmptyState = ObservableBoolean(false)
    val showContent = ObservableBoolean(false)
    val showProgress = ObservableBoolean(false)
    val showRetry = ObservableBoolean(false)
    val showFooter = ObservableBoolean(false)
    val showMonthTitle = ObservableBoolean(false)
    private val isAnimating_ = ObservableBoolean(false)
    private val isInlineMode_ = ObservableBoolean(false)
    val showPreviousChip = ObservableBoolean(false)
    val showNextChip = ObservableBoolean(false)
    var showMonthGrid = ObservableBoolean(false)

    /**
     * Becomes true once, from the first displayContent call, and collectMonth waits for it before
     * reading month data.
     */
    private val enableDataResultStateFlow = MutableStateFlow(false)

    private val enableDataResultFlow = enableDataResultStateFlow.asStateFlow()

    /**
     * The lambda reads year and month each time the flag emits. When the flag is true and a year
     * is set, it pairs the account settings with that month's arranged cells and re-emits when
     * either source changes. Otherwise it emits a single (null, loading) pair, which makes the
     * collector show the progress indicator.
     */
    private val dataResultFlow = enableDataResultFlow.flatMapLatest {
        timber.log.Timber.d("enableDataResultStateFlow $it")
        if (it && year != 0) {
            val accountSettingsFlow = appDataManager.getAccountSettingsFlow()
            val monthlyCalCellFlow = appDataManager.getMonthlyArrangedCalCellFlow(year, month)
            accountSettingsFlow.combine(monthlyCalCellFlow) { accountSettings, monthlyCalCell ->
                timber.log.Timber.d(
                    "getAccountSettingsFlow " +
                            "getMonthlyArrangedCalCell " +
                            "year: $year   month: $month"
                )
                Pair(accountSettings, monthlyCalCell)
            }
        } else {
            flowOf(
                Pair<AccountSettings?, DataResult<CalendarMonthData>>(
                    null,
                    DataResult.loading()
                )
            )
        }

    }

    /**
     * collectMonth sets this to true, and the flow derived from it produces values only after
     * that.
     */
    private val calendarMonthStateFlow = MutableStateFlow(false)

    private val calendarMonthDataStateFlow = calendarMonthStateFlow.asStateFlow()
    private val calendarMonthDataFlow = calendarMonthDataStateFlow.flatMapLatest {
        if (it) {
            val regionFlow = appDataManager.getRegionFlow()
            regionFlow.map {
                // Each region emission fetches the month's data for that region; collectMonth uses
                // only the result half of the pair.
                Pair(it, appDataManager.getCalMonth(year, month, it))
            }
        } else {
            // Emits nothing while disabled
            flow<Pair<Region, DataResult<CalMonth>>> {
                DataResult.loading<CalMonth>()
            }
        }

    }
    var maxColumnCount = ObservableInt(0)
    var minColumnCount = ObservableInt(0)
    var isAnimating = ObservableBoolean(false)


    val calendarCellItems: ObservableList<CalendarCellItem> = ObservableArrayList()
    val zodiacItems: ObservableList<ChineseZodiac> = ObservableArrayList()


    val zodiacListLiveData = MutableLiveData<List<ChineseZodiac>>()

    init {
        setIsLoading(false)
        setIsReady(true)
    }

    fun displayContent(
        activity: AppCompatActivity,
        year: Int,
        month: Int,
        inlineMode: Boolean
    ) {
        timber.log.Timber.d("displayContent year: $year   month: $month")
        this.year = year
        this.month = month
        this.isInlineMode = inlineMode
        // Full mode makes columns a third of the screen wide, so a width of 1080 or 1081 pixels
        // both give 360f.
        if (inlineMode.not()) {
            val displayMetrics = DisplayMetrics()
            activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
            // A third of the screen width, using integer division
            val newColumnWidth = (displayMetrics.widthPixels / 3).toFloat()
            if (newColumnWidth != columnWidth.get()) {
                columnWidth.set(newColumnWidth)
            }
            showSidePanel.set(true)
            showCompactLayout.set(false)
        } else {
            showCompactLayout.set(true)
        }
        // Each call hides the grid in inline mode and resets the content, progress, retry, footer
        // and title flags to hidden. collectMonth turns them back on as results arrive.
        showMonthGrid.set(inlineMode.not())
        showContent.set(false)
        showProgress.set(false)
        showRetry.set(false)
        showFooter.set(false)
        showMonthTitle.set(false)
        val copyrightString = getString(R.string.calendar_copyright)
        if (copyrightString != copyright.get()) {
            copyright.set(copyrightString)
        }
        // This relies on the year, month and inline flag assigned above.
        updateNavigationChips()

        if (inlineMode != isInlineMode_.get()) {
            isInlineMode_.set(inlineMode)
        }
        timber.log.Timber.d("hasInitCalendarCellItemDataFlow: $hasInitCalendarCellItemData")
        // Only the first call sets the flag. Later calls change the fields but cause no new
        // emission, so the cell flow keeps the year and month it read when the flag turned true
        // for the current collector.
        if (hasInitCalendarCellItemData.not()) {
            hasInitCalendarCellItemData = true
            timber.log.Timber.d("_enableDataResultStateFlow.update { true }")
            enableDataResultStateFlow.update { true }
        }
    }

    /**
     * Fills the page from the month's data while the caller's scope lives: the cells (again after
     * each change of the settings or notes) and the month title in the app's language.
     */
    suspend fun collectMonth() = coroutineScope {
        // This is set before the launch, so the month-data flow is already enabled when the child
        // starts collecting.
        calendarMonthStateFlow.update { true }
        launch {
            // Wait until displayContent has set the year and month.
            enableDataResultFlow.first { it }
            // The app language code is cut at the hyphen, so "ja-JP" becomes "ja". With no "ja"
            // title the "en" one is used. With neither, the locale's month name is used, so month
            // 3 gives months[2], "March" in English.
            calendarMonthDataFlow.collect { (_, result) ->
                val titles = result.data?.monthTitles.orEmpty()
                val language = dataManager.getLanguageCode().substringBefore('-')
                val title = titles.firstOrNull { it.localeName == language } ?: titles.firstOrNull { it.localeName == "en" }
                monthTitle.set(title?.title ?: java.text.DateFormatSymbols(dataManager.locale).months[month - 1])
                yearTitle.set(year.toString())
                showMonthTitle.set(true)
            }
        }
        // This runs in the calling coroutine alongside the launched child, and coroutineScope
        // returns only after both collections end.
        dataResultFlow.collect { (_, result) ->
            showProgress.set(result.status == ResultStatus.LOADING)
            showRetry.set(result.status == ResultStatus.ERROR)
            // A result without data leaves the previous cells on screen and only updates the
            // progress and retry flags.
            val data = result.data ?: return@collect
            calendarCellItems.clear()
            // The whole list is replaced, and entries that are not CalendarCellItem are dropped.
            calendarCellItems.addAll(data.calendarCellItemList.filterIsInstance<CalendarCellItem>())
            showContent.set(true)
        }
    }

    /**
     * Writes only when the value differs, as does setPreviousChipVisible.
     */
    fun setNextChipVisible(visible: Boolean) {
        if (visible != showNextChip.get()) {
            showNextChip.set(visible)
        }
    }

    fun setPreviousChipVisible(visible: Boolean) {
        if (visible != showPreviousChip.get()) {
            showPreviousChip.set(visible)
        }
    }

    /**
     * Chips are computed in full mode, or in inline mode when the resource flag allows; otherwise
     * both are hidden. In January and December, the chip that crosses into another year shows that
     * year and is hidden outside the configured year range. Short month names appear only in
     * inline mode; full mode hides the chips for months inside the same year.
     */
    fun updateNavigationChips() {
        if (!isInlineMode || context.resources.getBoolean(R.bool.show_left_right_navigation_chips_in_calendar_month_layout)) {
            val range = CalendarYearRange.getYearRange(context)
            val minYear = range[0]
            val maxYear = range[1]
            val calendar = Calendar.getInstance()
            // Day 1 stops setting MONTH from rolling over: on the 31st, setting February would
            // move the lenient calendar into March.
            calendar.set(Calendar.DATE, 1)
            if (this.month == 1) {
                // For example, January 2024 with a minimum year of 2024 hides the previous chip,
                // while a minimum of 2023 shows "< 2023".
                if (this.year - 1 >= minYear) {
                    previousMonthLabel.set(
                        "< ${this.year - 1}"
                    )
                    setPreviousChipVisible(true)
                } else {
                    setPreviousChipVisible(false)
                }
                if (isInlineMode) {
                    // Calendar.MONTH is 0-based, so month - 1 + 1 names the next month. January
                    // gives index 1, February, shown as "FEB >" in English.
                    calendar.set(Calendar.MONTH, this.month - 1 + 1)
                    val monthDisplay =
                        calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, dataManager.locale)
                            .uppercase(Locale.getDefault())
                    nextMonthLabel.set(
                        "${monthDisplay} >"
                    )
                    setNextChipVisible(true)
                } else {
                    setNextChipVisible(false)
                }
            } else if (this.month == 12) {
                if (this.year + 1 <= maxYear) {
                    nextMonthLabel.set(
                        "${this.year + 1} >"
                    )
                    setNextChipVisible(true)
                } else {
                    setNextChipVisible(false)
                }
                if (isInlineMode) {
                    // December gives index 12 - 1 - 1 = 10, November, shown as "< NOV".
                    calendar.set(Calendar.MONTH, this.month - 1 - 1)
                    val monthDisplay =
                        calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, dataManager.locale)
                            .uppercase(Locale.getDefault())
                    previousMonthLabel.set(
                        "< ${monthDisplay}"
                    )
                    setPreviousChipVisible(true)
                } else {
                    setPreviousChipVisible(false)
                }
            } else {
                if (isInlineMode) {
                    calendar.set(Calendar.MONTH, this.month - 1 - 1)
                    val previousMonth =
                        calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, dataManager.locale)
                            .uppercase(Locale.getDefault())
                    previousMonthLabel.set(
                        "< ${previousMonth}"
                    )
                    // The same calendar is reused here; only its month is overwritten, and the day
                    // stays 1.
                    calendar.set(Calendar.MONTH, this.month - 1 + 1)
                    val nextMonth =
                        calendar.getDisplayName(Calendar.MONTH, Calendar.SHORT, dataManager.locale)
                            .uppercase(Locale.getDefault())
                    nextMonthLabel.set(
                        "${nextMonth} >"
                    )
                    setPreviousChipVisible(true)
                    setNextChipVisible(true)
                } else {
                    setPreviousChipVisible(false)
                    setNextChipVisible(false)
                }
            }
        } else {
            setPreviousChipVisible(false)
            setNextChipVisible(false)
        }
    }
}
