/*
 * Draws the holiday screen in Compose. HolidayRoot picks a view model keyed by the selected
 * region, attaches it to the activity and hands its state flows to CalendarCardLambda.
 * HolidayScreen draws a loaded result as year tabs over a pager of per-year fest-day lists, with
 * region and month filter buttons. The page index is kept in sync both ways: a new page in the
 * state scrolls the pager, and a settled pager page that differs from it is reported through
 * onPageScrolledTo.
 */
@file:JvmName("HolidayScreenKt")

package holiday

import ads.CalendarCardLambda
import ads.HolidayButtonContent
import ads.HolidayPageState
import ads.HolidayScreenViewModel
import ads.RegionLaunchCoroutine
import ads.RegionSelectionHandler
import ads.SharingStrategy
import ads.Success
import androidx.activity.ComponentActivity
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ScrollableTabRow
import androidx.compose.material3.Tab
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.viewmodel.compose.viewModel
import app.calendar.holiday.FestDayItemRow
import app.calendar.text.UiText
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The holiday screen as the schedules page's content: its view model from the app's factory (the
 * activity's), attached to the activity, drawn by CalendarCardLambda's body 0.
 */
@Composable
fun HolidayRoot() {
    // The cast expects the composition to be hosted directly in a ComponentActivity. That activity
    // is also the view model store owner below.
    val activity = LocalContext.current as ComponentActivity
    // One view model per region, since it reads the region when it is made: a region picked in the
    // drawer (also while this page is open) gets its own.
    val regionFlow = remember { (activity.application as App).graph.dataManagerProvider.get().getRegionFlow() }
    // Until the flow first emits, the region saved in preferences is used, so the first key
    // already matches the saved region.
    val shownRegion by regionFlow.collectAsState(prefs.RegionPreferences.getRegion())
    // Each region key gets its own entry in the activity's store. Picking another region yields a
    // different instance, and returning to a region reuses the one already stored for it.
    val viewModel: HolidayScreenViewModel = viewModel(viewModelStoreOwner = activity, key = "HolidayScreen ${shownRegion.regionKey}")
    // Keyed on the view model, so attach and onScreenShown run once for each new instance rather
    // than on every recomposition.
    LaunchedEffect(viewModel) {
        viewModel.attach(activity)
        viewModel.onScreenShown()
    }
    // Also keyed on the view model, so the resume and pause handling is set up again when the
    // region's view model changes.
    LifecycleResumeEffect(viewModel) { RegionSelectionHandler(viewModel, 0).invoke(this) as LifecyclePauseOrDisposeEffectResult }
    val title = viewModel.sourceState.collectAsState()
    val uiState = viewModel.uiState.collectAsState()
    val pageState = viewModel.yearContentState.collectAsState()
    // The message callback clears the view model's message by setting it to null.
    CalendarCardLambda({ activity.onBackPressedDispatcher.onBackPressed() }, viewModel, title, true, { viewModel.message.value = null }, uiState, pageState)
        .invoke(currentComposer, 0)
}

/** The top bar: the region's title, a reload action and (when [showBack]) a back arrow. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HolidayToolbar(showBack: Boolean, onBack: () -> Unit, onReload: () -> Unit, viewModel: HolidayScreenViewModel, title: State<*>? = null) {
    // A missing title state, or a value that is not a String, shows the plain title. A region
    // value r shows the title followed by " (r)".
    val region = title?.value as? String
    TopAppBar(
        title = { Text(if (region == null) stringResource(R.string.holiday_title) else "${stringResource(R.string.holiday_title)} ($region)") },
        navigationIcon = { if (showBack) IconButton(onClick = onBack) { Icon(Icons.Filled.ArrowBack, null) } },
        actions = { IconButton(onClick = onReload) { Icon(Icons.Filled.Refresh, "reload") } },
    )
}

/**
 * The years as tabs over a pager of years; each page lists the year's fest days under their month
 * names, scrolled to today's row. The region and month filters narrow the selected year.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HolidayScreen(
    uiState: SharingStrategy,
    pageState: HolidayPageState,
    showRegionFilter: Boolean,
    events: StateFlow<*>,
    onYearClick: (Any?) -> Any?,
    onPageScrolledTo: (Any?) -> Any?,
    onFestDayItemClick: (Any?) -> Any?,
    onFestDayItemImageClick: (Any?) -> Any?,
    onRegionFilterClick: () -> Unit,
    onMonthFilterClick: () -> Unit,
    onMessageShown: () -> Unit,
) {
    // Anything other than a Success, or a Success with null data, shows a centred spinner and
    // returns early.
    val data = (uiState as? Success)?.data
    if (data == null) {
        Box(Modifier.fillMaxSize().testTag("holidays")) { CircularProgressIndicator(Modifier.align(Alignment.Center)) }
        return
    }
    val page = data.currentPage
    // rememberUpdatedState lets the settled-page effect compare against the latest page without
    // restarting each time the page changes.
    val currentPage by rememberUpdatedState(page)
    // The page count is the size of festivalsHashMapList. initialPage only applies when the pager
    // state is first created, so later page changes arrive through the effect below.
    val pagerState = rememberPagerState(initialPage = page) { data.festivalsHashMapList.size }
    val scope = rememberCoroutineScope()
    // When the state's page changes and the pager is on a different page, RegionLaunchCoroutine is
    // launched in the remembered scope to move the pager there.
    LaunchedEffect(page) {
        @Suppress("UNCHECKED_CAST")
        if (pagerState.currentPage != page) scope.launch(block = RegionLaunchCoroutine(page, pagerState, null) as suspend CoroutineScope.() -> Unit)
    }
    // A settled page that differs from the state's page is reported. One that matches, such as the
    // result of the scroll above, is not, so the state's own change is not sent back to it.
    LaunchedEffect(pagerState.settledPage) {
        if (pagerState.settledPage != currentPage) onPageScrolledTo(pagerState.settledPage)
    }
    val message by events.collectAsState()
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().testTag("holidays")) {
        // The tab at index i is treated as page i, the same index the pager uses, so the years
        // list and the pages share one order.
        ScrollableTabRow(selectedTabIndex = page) {
            pageState.years.forEachIndexed { index, year ->
                Tab(selected = index == page, onClick = { onYearClick(year) }, text = { Text(year.toString()) })
            }
        }
        Row {
            if (showRegionFilter) {
                // Filters are stored per page. A missing entry shows the all-regions label, and a
                // region with an empty name shows its key instead.
                val region = data.selectedRegionFilterList.getOrNull(page) as Region?
                TextButton(onClick = onRegionFilterClick) {
                    Text(region?.let { it.name.ifEmpty { it.regionKey } } ?: stringResource(R.string.holiday_region_all))
                }
            }
            // A missing month filter for the page counts as 0, which is then the index into
            // monthFilterList.
            val month = data.selectedMonthFilterList.getOrNull(page) as Int? ?: 0
            // The entry at that index must be a UiText, or the cast fails.
            TextButton(onClick = onMonthFilterClick) { Text((data.monthFilterList[month] as UiText).asString(context)) }
        }
        (message as? UiText)?.let {
            // Only a UiText message is shown, and tapping it reports it as shown.
            Text(it.asString(context), Modifier.clickable { onMessageShown() })
        }
        // weight(1f) gives the pager the height left under the tabs, the filters and the message.
        HorizontalPager(pagerState, Modifier.weight(1f)) { index ->
            @Suppress("UNCHECKED_CAST")
            val months = data.festivalsHashMapList[index] as Map<String, List<FestDayItem>>
            // The stored position applies only when a page's list state is first remembered. A
            // null entry starts the list at the top.
            val listState = rememberLazyListState((data.scrollToPositionList[index] as Int?) ?: 0)
            LazyColumn(Modifier.fillMaxSize(), listState) {
                // Each month key becomes a sticky header followed by its items, and the map's
                // iteration order decides the month order.
                months.forEach { (month, items) ->
                    stickyHeader { HolidayButtonContent(month, 0).invoke(this, currentComposer, 0) }
                    // Each row is drawn by ScreenContentLambda with its index into that month's
                    // items.
                    items(items.size) { ads.ScreenContentLambda(0, items, onFestDayItemClick, onFestDayItemImageClick as Any).invoke(this, it, currentComposer, 0) }
                }
            }
        }
    }
}
