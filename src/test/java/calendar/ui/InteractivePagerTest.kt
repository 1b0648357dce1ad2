/*
 * Checks the month pager's view model, built straight from a saved-state map, the app graph's
 * navigator and the repository, with no activity except in the analytics test. Each test asks for
 * a year and a page kind, then waits on the view model's state flows (pager page, month controls,
 * shown calendar) until they settle and asserts on what they hold. The swipe test writes the same
 * year, month and type fields the pager writes, so the flows recompute as they would after a real
 * swipe.
 */
package calendar.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import StartApp
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalCell
import kotlinx.coroutines.flow.StateFlow
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The interactive screen (month pager): its view model with the App's data manager and navigator holder. */
@RunWith(RobolectricTestRunner::class)
class InteractivePagerTest {
    /**
     * The Robolectric application cast to App; setUp must run first because the repository and the
     * navigator both come from its graph.
     */
    private lateinit var app: App
    private lateinit var repository: CalendarRepository

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as App
        repository = app.graph.dataManagerProvider.get()
    }

    /**
     * A null argument is left out of the map entirely rather than stored as null, so the view
     * model sees that key as absent; pager(null, null) is used only to read the year range.
     */
    private fun pager(year: String?, data: String?): InteractivePagerViewModel {
        val args = HashMap<String, Any?>()
        if (year != null) args["year"] = year
        if (data != null) args["data"] = data
        return InteractivePagerViewModel(SavedStateHandle(args), app.graph.navControllerNavigatorProvider.get(), repository)
    }

    /**
     * Waits through StartApp.await in the view model's own scope; done decides which emitted value
     * is accepted, and that value is returned.
     */
    private fun <T> InteractivePagerViewModel.await(flow: StateFlow<T>, done: (T) -> Boolean): T = StartApp.await(viewModelScope, flow, done)

    /**
     * Skips loading and casts to success, so an error state makes the cast throw and fails the
     * test.
     */
    private fun InteractivePagerViewModel.page(): InteractivePagerUiData =
        (await(pagerUiState) { it !is InteractivePagerLoading } as InteractivePagerSuccess).data

    /**
     * Skips any other controls state until the month-controls state arrives.
     */
    private fun InteractivePagerViewModel.controls(): InteractivePagerCalendarMonthControlsUiData =
        (await(controlsUiState) { it is InteractivePagerCalendarMonthControlsState } as InteractivePagerCalendarMonthControlsState).controls

    @Test
    fun opensAtTheYearAndMonthAsked() {
        val vm = pager("2025", "5")
        val page = vm.page()
        assertEquals(MainScreenActionItem(1, 2025, 4, "May"), page.currentMainScreenActionItem)
        // the page number counts the pages of the years before 2025 and the months before May
        val pagesBefore = (vm.getMinMaxYear()[0] until 2025).sumOf { (vm.getActionItemMap()[it] as List<*>).size }
        assertEquals(pagesBefore + 4, page.currentPage)
        val controls = vm.controls()
        assertEquals("APR", controls.navigateLeftButtonText)
        assertEquals("JUN", controls.navigateRightButtonText)
        // Arrow differences are page offsets from the current page: one back, one forward.
        assertEquals(-1, controls.leftButtonClickPageDifferenceCount)
        assertEquals(1, controls.rightButtonClickPageDifferenceCount)
    }

    @Test
    fun theMonthShownHasItsHoliday() {
        val vm = pager("2025", "5")
        // calendarUiState starts as null, so the first non-null value is the month actually shown.
        val shown = vm.await(vm.calendarUiState) { it != null } as InteractivePagerCalendarUiData
        assertEquals(5, shown.month)
        // Only CalendarCellItem entries carry a day; any other kind of entry in the cell list is
        // dropped.
        val cells = shown.monthData!!.calendarCellItemList.filterIsInstance<CalendarCellItem>().map { it.calCell }
        val childrensDay = cells.first { it.year == 2025 && it.month == 5 && it.day == 5 }
        assertEquals(CalCell.VIEW_TYPE_HOLIDAY, childrensDay.type)
        assertTrue(childrensDay.festLabels!!.any { it.title == "Children's Day" })
    }

    @Test
    fun swipingToAPageShowsThatMonthAndMovesTheControls() {
        val vm = pager("2025", "5")
        val start = vm.page().currentPage
        // the pager reports the page it settled on: InteractiveActionLambda case 5 finds its item and writes these
        val item = InteractivePagerHelpers.findItem(start + 2, vm.itemsByYear(), vm.getMinMaxYear())!!
        vm.yearState.value = item.year
        // Item months are zero-based (May is 4 above), while pagerMonthState takes a one-based
        // month, hence the +1.
        vm.pagerMonthState.value = item.month + 1
        vm.pagerTypeState.value = item.type
        // Waits for that exact page, since the flow can still hold the old page for a while.
        val page = vm.await(vm.pagerUiState) { (it as? InteractivePagerSuccess)?.data?.currentPage == start + 2 }
        // 6 is July in the item's zero-based months; the controls use one-based month 7, and their
        // left arrow names the month before it.
        assertEquals(6, (page as InteractivePagerSuccess).data.currentMainScreenActionItem.month)
        assertEquals("JUN", vm.await(vm.controlsUiState) {
            (it as? InteractivePagerCalendarMonthControlsState)?.controls?.month == 7
        }.let { (it as InteractivePagerCalendarMonthControlsState).controls.navigateLeftButtonText })
    }

    @Test
    fun theLongWeekendListOpens() {
        // "long-weekend" opens a list page, item type 2, instead of a month.
        val vm = pager("2025", "long-weekend")
        val item = vm.page().currentMainScreenActionItem
        assertEquals(2, item.type)
        assertEquals(2025, item.year)
        val shown = vm.await(vm.calendarUiState) { it != null } as InteractivePagerCalendarUiData
        assertTrue(shown.longWeekends.any { it.title == "Golden Week" && it.startDate == "20250503" })
        // a list page has no month arrows
        val controls = vm.controls()
        assertFalse(controls.isNavigateLeftButtonVisible)
        assertFalse(controls.isNavigateRightButtonVisible)
    }

    @Test
    fun anUnknownPageKindIsAnError() {
        // The first non-loading state for a page kind that is neither a month nor a known list
        // must be the error state.
        val vm = pager("2025", "festivals")
        assertTrue(vm.await(vm.pagerUiState) { it !is InteractivePagerLoading } is InteractivePagerError)
    }

    @Test
    fun januaryOfTheFirstYearHasNoPreviousMonth() {
        // A view model with no arguments is built only to read the first year of the range, then
        // January of that year is opened.
        val first = pager(null, null).getMinMaxYear()[0]
        val vm = pager(first.toString(), "1")
        val controls = vm.controls()
        assertFalse(controls.isNavigateLeftButtonVisible)
        assertTrue(controls.isNavigateRightButtonVisible)
        // With no earlier page the left arrow is hidden and its text is empty too.
        assertEquals("", controls.navigateLeftButtonText)
    }

    @Test
    fun shownFromTheMainScreenItNamesTheScreenForAnalytics() {
        // The backend is stopped in finally, even when launching the main screen fails.
        val backend = StartApp.startBackend()
        try {
            val activity = StartApp.launchToMainScreen() as Main2Activity
            val vm = pager("2025", "5")
            // attach hands over the activity, whose currentScreenName then records the name
            // reported by onScreenShown.
            vm.attach(activity)
            vm.onScreenShown()
            assertEquals("Interactive Screen", activity.currentScreenName)
        } finally {
            StartApp.stopBackend(backend)
        }
    }
}
