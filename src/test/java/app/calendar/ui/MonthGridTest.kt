/*
 * Tests CalendarViewModel, the month grid's view model, against the App's repository, with a
 * recording Main2Navigator attached in setUp. Each test waits on the view model's StateFlows
 * through StartApp.await in its viewModelScope, then checks the opened days and tracked event
 * categories the Screen recorded. Cell clicks, the date-argument loader and the long-weekend
 * loader all report through openDay and trackEvent.
 */
package app.calendar.ui

import alerts.AlertType
import androidx.lifecycle.viewModelScope
import app.calendar.args.DateArgs
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.App
import app.calendar.loaders.Main2Navigator
import app.calendar.ui.model.CalendarUiState
import app.calendar.ui.model.CellClickState
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.longweekend.LongWeekendDay
import java.util.Calendar
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The month grid (CalendarViewModel) with the App's data manager, reporting to a screen that records what it is asked. */
@RunWith(RobolectricTestRunner::class)
class MonthGridTest {
    /**
     * Only openDay and trackEvent record anything; the other callbacks do nothing.
     */
    private class Screen : Main2Navigator {
        val opened = ArrayList<Triple<Int, Int, Int>>()
        val events = ArrayList<String>()
        override fun onAnnouncementClick() {}
        override fun onAlertClick(type: AlertType) {}
        override fun onAlertDismiss(type: AlertType) {}
        override fun openUrl(url: String) {}
        override fun hideLoading() {}
        override fun onOrderIdUpdated() {}
        override fun trackEvent(category: String, action: String) { events.add(category) }
        override fun openDay(year: Int, month: Int, day: Int) { opened.add(Triple(year, month, day)) }
    }

    private lateinit var repository: CalendarRepository
    private lateinit var screen: Screen
    private lateinit var vm: CalendarViewModel

    @Before
    fun setUp() {
        repository = (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()
        vm = CalendarViewModel(repository)
        screen = Screen()
        vm.attach(screen)
    }

    private fun <T> await(flow: StateFlow<T>, done: (T) -> Boolean): T = StartApp.await(vm.viewModelScope, flow, done)

    private fun content(): CalendarUiState.Content = await(vm.uiState) { it is CalendarUiState.Content } as CalendarUiState.Content

    /**
     * Keeps only cells whose type lies from VIEW_TYPE_DAY to VIEW_TYPE_FESTIVAL. Weekday labels
     * and other non-day cells drop out, so the count equals the month's day count.
     */
    private fun days(content: CalendarUiState.Content): List<CalendarCellItem> =
        content.details.data!!.calendarCellItemList.filterIsInstance<CalendarCellItem>()
            .filter { it.calCell.type in CalCell.VIEW_TYPE_DAY..CalCell.VIEW_TYPE_FESTIVAL }

    @Test
    fun leavesLoadingAndShowsTheCellsOfThisMonth() {
        val today = Calendar.getInstance()
        val content = content()
        assertEquals(today.get(Calendar.YEAR), content.calMonth.year)
        assertEquals(today.get(Calendar.MONTH) + 1, content.calMonth.month)
        assertEquals(today.getActualMaximum(Calendar.DAY_OF_MONTH), days(content).size)
        // the region's holidays come with the month
        val holidays = await(vm.loadingState) { it.isNotEmpty() }
        // Expects the 2025 New Year's Day entry to be marked a public holiday.
        assertTrue(holidays.any { it.year == 2025 && it.month == 1 && it.day == 1 && it.isPublicHoliday })
    }

    @Test
    fun aCellTapOpensTheDay() {
        // Resuming first makes sure cells take clicks before the tap.
        vm.onResume()
        val cell = days(content()).first { it.calCell.day == 15 }
        vm.onCellClicked(cell)
        // Day 15 exists in every month, so the test works in any month.
        assertEquals(listOf(Triple(cell.calCell.year, cell.calCell.month, 15)), screen.opened)
        // cells take no clicks until the screen is back
        assertEquals(CellClickState.DISABLED, vm.clickEnabled.value)
        vm.onResume()
        assertEquals(CellClickState.ENABLED, vm.clickEnabled.value)
    }

    @Test
    fun aWeekdayLabelOpensNothing() {
        vm.onCellClicked(CalendarCellItem(CalCell(2)))
        assertTrue(screen.opened.isEmpty())
        // A CalCell of type 2 is tracked as a weekday-label click and opens no day.
        assertEquals(listOf("onCalendarCellClick VIEW_TYPE_WEEKDAY_LABEL"), screen.events)
    }

    @Test
    fun theDayOfADateArgumentAndOfALongWeekendOpen() = runBlocking {
        TodayCellLoader(DateArgs("20250505"), vm).load()
        LongWeekendCellLoader(vm, LongWeekendDay(2025, 4, 3, 4, "Golden Week", "20250503", "20250506")).load()
        // The date argument "20250505" opens May 5, and the long weekend opens its start date, May
        // 3.
        assertEquals(listOf(Triple(2025, 5, 5), Triple(2025, 5, 3)), screen.opened)
        assertEquals(listOf("onCalendarCellClick VIEW_TYPE_HOLIDAY", "onCalendarCellClick VIEW_TYPE_HOLIDAY"), screen.events)
    }
}
