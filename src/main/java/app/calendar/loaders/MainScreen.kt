/*
 * Compose UI of the main screen's pages. MainContent wraps a NavHost of the AppNavGraph routes in
 * a Scaffold: its top bar opens the drawer, its bottom bar switches between the NAV_ITEMS routes,
 * and a TabRow is added on the years route. DrawerSheet draws the drawer's header and menu and
 * routes each entry through onDrawerItem. YearsScreen picks MonthsTab or YearsTab from
 * viewModel.selectedIndex, and both tabs share viewModel.shownMonth, a (year, 1-based month) pair:
 * YearsTab writes it and resets the index to 0, while MonthsTab reads it, steps it with stepMonth
 * and draws its cells through MonthGrid, whose day taps go to the navigator's openDay.
 */
@file:JvmName("MainScreenKt")
@file:OptIn(ExperimentalMaterial3Api::class)

package app.calendar.loaders

import ads.DispatchLambda
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.DrawerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.calendar.data.CalendarRepository
import com.velrobex.calendardatamodel.model.FestDay
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.joanzapata.iconify.IconDrawable
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import home.nav.AppNavGraph
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import menu.DrawerMenuItem
import storage.CalendarDatabase
import tabs.HomeTab

// The main screen's composables that CalendarContent's main-screen body draws through
// MainContentLambda and MainBottomSheetLambda, and the calendar and schedules pages.

/** The routes of the home nav graph with their bottom-bar labels and icons. */
private val NAV_ITEMS = listOf(
    Triple("home", R.string.nav_home, Icons.Filled.Home),
    Triple("years", R.string.nav_years, Icons.Filled.DateRange),
    Triple("schedules", R.string.nav_schedules, Icons.Filled.List),
    Triple("discover", R.string.nav_discover, Icons.Filled.Search)
)

/**
 * The main content beside the drawer: the top bar (menu button, today's date), the months/years
 * tabs while the calendar page is shown, the home nav graph's NavHost and the bottom bar of its
 * four pages.
 */
@Composable
fun MainContent(
    viewModel: Main2ViewModel,
    contentState: State<*>,
    drawerGestures: MutableState<Boolean>,
    scope: CoroutineScope,
    drawerState: DrawerState,
    eventsState: State<*>,
    holidaysState: State<*>,
    activeRoute: MutableState<String>,
    settingsState: State<*>,
    optionsState: State<*>,
    isAdmin: Boolean,
    navController: NavHostController,
    tabs: List<*>,
    backAction: Function0<*>,
    refreshAll: Function0<*>,
    yearsContent: Function4<*, *, *, *, *>,
    schedulesContent: Function2<*, *, *>,
    isDarkTheme: Boolean,
    extraState: State<*>
) {
    // extraState must hold a MainUiState, or this cast throws. Only its todayDateText is read
    // here, for the top bar.
    val mainState = extraState.value as MainUiState
    // Every bottom-bar tap goes through this builder, so at most one page sits above home on the
    // back stack and back from any page returns to home.
    val navigateTo: (String) -> Unit = { route ->
        navController.navigate(route) {
            // Popping down to home with saveState stores the state of the page being left, and
            // restoreState below brings it back when that page is picked again.
            popUpTo("home") { saveState = true }
            // Tapping the current page's item does not push a second copy of it.
            launchSingleTop = true
            restoreState = true
        }
    }
    // The builder is remembered on the arguments AppNavGraph takes, so NavHost gets the same
    // builder across recompositions until one of them changes. navigateTo is not a key because it
    // only closes over navController, which is one.
    val graph = remember(viewModel, navController, isAdmin, isDarkTheme, backAction, refreshAll, yearsContent, schedulesContent) {
        // AppNavGraph's result is cast to the NavGraphBuilder extension type that NavHost's
        // builder parameter takes, and the suppression covers that unchecked cast.
        @Suppress("UNCHECKED_CAST")
        AppNavGraph(viewModel, isAdmin, navigateTo, isDarkTheme, backAction, refreshAll, yearsContent, schedulesContent) as NavGraphBuilder.() -> Unit
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Column {
                        Text(stringResource(R.string.app_name))
                        // An empty date text leaves the app name alone in the title.
                        if (mainState.todayDateText.isNotEmpty()) {
                            Text(mainState.todayDateText, style = MaterialTheme.typography.bodySmall)
                        }
                    }
                },
                navigationIcon = {
                    IconButton(onClick = { scope.launch { drawerState.open() } }) {
                        // DrawerState.open suspends while it animates, so it is launched in scope
                        // rather than called from the click handler.
                        Icon(Icons.Filled.Menu, contentDescription = stringResource(R.string.drawer_open))
                    }
                }
            )
        },
        bottomBar = {
            NavigationBar {
                // An item is selected when activeRoute, which MainDestinationListener sets on each
                // navigation, equals its route.
                for ((route, label, icon) in NAV_ITEMS) {
                    NavigationBarItem(
                        selected = activeRoute.value == route,
                        onClick = { navigateTo(route) },
                        icon = { Icon(icon, contentDescription = null) },
                        label = { Text(stringResource(label)) }
                    )
                }
            }
        }
    ) { padding ->
        Column(Modifier.padding(padding).fillMaxSize()) {
            // The months/years tabs appear only while the years route is active.
            if (activeRoute.value == "years") {
                val selected by viewModel.selectedIndex.collectAsState()
                // The stored index is clamped into the tab range before TabRow sees it. For
                // example, index 5 with two tabs becomes 1. With no tabs the upper bound (0 -
                // 1).coerceAtLeast(0) is 0, so the index becomes 0.
                TabRow(selectedTabIndex = selected.coerceIn(0, (tabs.size - 1).coerceAtLeast(0))) {
                    // Each entry of tabs must be a HomeTab, since its title resource is read
                    // through that cast. A tap writes the tab's index to selectedIndex, which
                    // YearsScreen reads.
                    tabs.forEachIndexed { index, tab ->
                        Tab(
                            selected = selected == index,
                            onClick = { viewModel.selectedIndex.value = index },
                            text = { Text(stringResource((tab as HomeTab).title)) }
                        )
                    }
                }
            }
            // Starts on home, the same route navigateTo pops back to and the only route on which
            // MainDestinationListener turns drawer swiping on.
            NavHost(navController, startDestination = "home", modifier = Modifier.fillMaxSize(), builder = graph)
        }
    }
}

/** The drawer: the signed-in user's name or the sign-in prompt, then the menu. */
@Composable
fun DrawerSheet(
    viewModel: Main2ViewModel,
    drawerGestures: MutableState<Boolean>,
    menuItems: State<*>,
    menuState: State<*>,
    scope: CoroutineScope,
    drawerState: DrawerState
) {
    // menuState must hold a UserProfile or null, and null draws the sign-in prompt instead of a
    // profile.
    val profile = menuState.value as UserProfile?
    ModalDrawerSheet {
        Column(Modifier.padding(16.dp).testTag("drawer_header")) {
            if (profile != null) {
                Text(profile.name.orEmpty(), style = MaterialTheme.typography.titleMedium)
                // The email line is left out when the email is null or empty.
                if (!profile.email.isNullOrEmpty()) Text(profile.email.orEmpty(), style = MaterialTheme.typography.bodySmall)
            } else {
                Text(stringResource(R.string.drawer_sign_in_prompt), style = MaterialTheme.typography.bodyMedium)
                Text(
                    stringResource(R.string.drawer_sign_in),
                    color = MaterialTheme.colorScheme.primary,
                    modifier = Modifier.padding(top = 8.dp).clickable {
                        // close() is launched, not awaited, so the view model handles the ACCOUNT
                        // item while the drawer is still closing.
                        scope.launch { drawerState.close() }
                        viewModel.onMenuItemClick(DrawerMenuItem.ACCOUNT)
                    }
                )
            }
        }
        HorizontalDivider()
        // menuItems is read as a list of DrawerMenuItem, and a null value gives an empty menu.
        @Suppress("UNCHECKED_CAST")
        val items = (menuItems.value as List<DrawerMenuItem>?).orEmpty()
        LazyColumn {
            // Each entry closes the drawer in the same launched way and then goes to onDrawerItem.
            // selected is always false, so no entry stays highlighted.
            items(items) { item ->
                NavigationDrawerItem(
                    label = { Text(stringResource(item.title)) },
                    selected = false,
                    onClick = {
                        scope.launch { drawerState.close() }
                        onDrawerItem(viewModel, item)
                    }
                )
            }
        }
    }
}

/** A drawer entry: remove ads and restore purchase go to the purchase clicks (DispatchLambda 9 and 11), the rest to the view model. */
private fun onDrawerItem(viewModel: Main2ViewModel, item: DrawerMenuItem) {
    // Each purchase item builds a DispatchLambda that names a Main2ViewModel method and its
    // signature, then invokes it at once with no arguments. Every item without its own branch goes
    // to onMenuItemClick.
    when (item) {
        DrawerMenuItem.REMOVE_ADS ->
            DispatchLambda(0, viewModel, Main2ViewModel::class.java, "onRemoveAdsClicked", "onRemoveAdsClicked()V", 0, 9)()
        DrawerMenuItem.RESTORE_PURCHASE ->
            DispatchLambda(0, viewModel, Main2ViewModel::class.java, "onRestorePurchaseClicked", "onRestorePurchaseClicked()V", 0, 11)()
        else -> viewModel.onMenuItemClick(item)
    }
}

/** The calendar page: the months tab (a month's grid) or the years tab (the years the calendar has). */
@Composable
fun YearsScreen(viewModel: Main2ViewModel) {
    // Index 0 shows the months tab, and every other value, not only 1, shows the years tab.
    val selected by viewModel.selectedIndex.collectAsState()
    if (selected == 0) MonthsTab(viewModel) else YearsTab(viewModel)
}

/** A month's grid: the month shown (Main2Activity.openMonth sets it) with arrows to the next ones; a day opens it. */
@Composable
fun MonthsTab(viewModel: Main2ViewModel) {
    val shown by viewModel.shownMonth.collectAsState()
    // The pair is (year, month) with the month 1-based; for example, (year, 3) is March.
    val (year, month) = shown
    val repository = viewModel.dataManager as CalendarRepository
    // The flow is remembered per year and month, so a new one is made only when the shown month
    // changes. Without these keys, each recomposition would make a new flow and restart its
    // collection.
    val monthFlow = remember(year, month) { repository.getMonthlyArrangedCalCellWithWeekNumberLabel(year, month) }
    // Until the first emission, result is null and the grid draws only the weekday names.
    val result by monthFlow.collectAsState(initial = null)
    val settings by viewModel.settingsState.collectAsState()
    // The week starts on the settings' calendarFirstDayOfWeek, or on Sunday when the first element
    // of the settings pair is null.
    val firstDay = (settings.first)?.calendarFirstDayOfWeek ?: Calendar.SUNDAY
    val context = LocalContext.current
    Column(Modifier.fillMaxSize().padding(8.dp).testTag("months_tab")) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // Each arrow replaces the pair through stepMonth, which carries over year ends, and
            // the new pair keys a new month flow above.
            IconButton(onClick = { viewModel.shownMonth.value = stepMonth(year, month, -1) }) {
                Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = null)
            }
            Text(
                monthTitle(context, repository.locale, year, month),
                style = MaterialTheme.typography.titleMedium,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Center
            )
            IconButton(onClick = { viewModel.shownMonth.value = stepMonth(year, month, 1) }) {
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = null)
            }
        }
        // Only CalendarCellItem entries are kept, and a null result, data or list gives no cells.
        val cells = result?.data?.calendarCellItemList.orEmpty().filterIsInstance<CalendarCellItem>()
        // A tapped day opens from the cell's own year, month and day, and a null navigator ignores
        // the tap.
        MonthGrid(weekdayNames(repository.locale, firstDay), cells) { cell ->
            (viewModel.navigator)?.openDay(cell.calCell.year, cell.calCell.month, cell.calCell.day)
        }
    }
}

/** A drawable drawn small (a cell's moon phase or note icon). */
@Composable
private fun SmallImage(drawable: Drawable, description: String?) =
    Image(drawable.toBitmap(24, 24).asImageBitmap(), description, Modifier.size(10.dp))

/**
 * Turns (year, 1-based month) into one month count, year * 12 + month - 1, adds step, and splits
 * the count back. For example, (Y, 12) with step 1 gives Y * 12 + 12, which is (Y + 1, 1), and (Y,
 * 1) with step -1 gives (Y - 1, 12). The count has to stay non-negative, as / and % truncate
 * toward zero.
 */
private fun stepMonth(year: Int, month: Int, step: Int): Pair<Int, Int> {
    val index = year * 12 + (month - 1) + step
    return Pair(index / 12, index % 12 + 1)
}

/** The placeholder shape of each moon phase that a cell's label names (CalendarRepository.moonPhaseToName). */
val moonPhaseShapes = mapOf(
    "MoonNew" to R.drawable.moon_new, "MoonFirstQuarter" to R.drawable.moon_first_quarter,
    "MoonFull" to R.drawable.moon_full, "MoonThirdQuarter" to R.drawable.moon_third_quarter,
)

/**
 * Weekday names, then the day cells in rows of a week (a cell without a day is blank). A day shows
 * what its item carries: its moon phase's shape, its note icons (a note's symbol, or the note icon),
 * its birthdays' names and its personal events' titles.
 */
@Composable
fun MonthGrid(weekdays: List<String>, cells: List<CalendarCellItem>, onDayClick: (CalendarCellItem) -> Unit) {
    val context = LocalContext.current
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth()) {
            for (name in weekdays) {
                Text(name, Modifier.weight(1f), textAlign = TextAlign.Center, style = MaterialTheme.typography.labelSmall)
            }
        }
        // Cells are cut into rows as long as the weekday list, with a length of at least 1 because
        // chunked rejects 0. For example, 35 cells under 7 names make 5 rows.
        for (week in cells.chunked(weekdays.size.coerceAtLeast(1))) {
            Row(Modifier.fillMaxWidth()) {
                for (cell in week) {
                    val day = cell.calCell.day
                    // A day is colored as a holiday when any of its fest days is a public holiday,
                    // and null or empty fest days count as none.
                    val holiday = !cell.calCell.festDays.isNullOrEmpty() && cell.calCell.festDays!!.any { it.isPublicHoliday }
                    // Only cells with a day above 0 take clicks. Blank cells still take their
                    // weight, so the columns stay under their weekday names.
                    Box(
                        Modifier.weight(1f).padding(2.dp).let { if (day > 0) it.clickable { onDayClick(cell) } else it },
                        contentAlignment = Alignment.Center
                    ) {
                        if (day > 0) Column(horizontalAlignment = Alignment.CenterHorizontally) {
                            Text(
                                day.toString(),
                                color = if (holiday) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface,
                                fontWeight = if (cell.calCell.isToday) FontWeight.Bold else FontWeight.Normal
                            )
                            // A label that is not a key of moonPhaseShapes draws no moon.
                            moonPhaseShapes[cell.label]?.let { SmallImage(ContextCompat.getDrawable(context, it)!!, cell.label) }
                            Row {
                                // A note item whose text starts with { is an icon name: its braces
                                // are trimmed (so {x} becomes x) and it is drawn through
                                // IconDrawable. Any other text is drawn as it is.
                                for (symbol in cell.noteItems.map { it.toString() }) {
                                    if (symbol.startsWith("{")) SmallImage(IconDrawable(context, symbol.trim('{', '}')), null)
                                    else Text(symbol, style = MaterialTheme.typography.labelSmall)
                                }
                            }
                            // Birthdays joined by their content, and events joined by their string
                            // form, each make one comma-separated line cut to a single line. An
                            // empty list gives an empty string and so draws no line.
                            for (line in listOf(cell.birthdays.joinToString { it.content }, cell.events.joinToString())) {
                                if (line.isNotEmpty()) Text(line, style = MaterialTheme.typography.labelSmall, maxLines = 1)
                            }
                        }
                    }
                }
                // A short last row is padded with empty weighted boxes so its cells keep their
                // columns; for example, 3 cells under 7 names get 4 boxes.
                repeat(weekdays.size - week.size) { Box(Modifier.weight(1f)) }
            }
        }
    }
}

/** The years the calendar has; a year shows its months, a month opens it on the months tab. */
@Composable
fun YearsTab(viewModel: Main2ViewModel) {
    val page by viewModel.actionPageFlow.collectAsState()
    // Any page that is not a main.YearActionsSuccess shows the loading text instead of the years.
    val success = page as? main.YearActionsSuccess
    Column(Modifier.fillMaxSize().padding(8.dp).testTag("years_tab")) {
        if (success == null) {
            Text(stringResource(R.string.discover_loading))
            // return@Column ends only the Column's content, so the loading text is its only child.
            return@Column
        }
        val year = success.content.year
        // years must not be empty, since first() and last() below throw on an empty list.
        val years = success.content.years
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The arrows step one year but never past years.first() or years.last(). The year
            // shown comes from actionPageFlow, so it changes only when that flow emits a new page.
            IconButton(onClick = { if (year > years.first()) viewModel.loadYear(year - 1) }) {
                Icon(Icons.Filled.KeyboardArrowLeft, contentDescription = stringResource(R.string.years_previous))
            }
            Text(year.toString(), style = MaterialTheme.typography.titleLarge, modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
            IconButton(onClick = { if (year < years.last()) viewModel.loadYear(year + 1) }) {
                Icon(Icons.Filled.KeyboardArrowRight, contentDescription = stringResource(R.string.years_next))
            }
        }
        Text(stringResource(R.string.home_years, "${years.first()} – ${years.last()}"), style = MaterialTheme.typography.bodySmall)
        // Month names come from DateFormatSymbols for the repository's locale. Only indices 0 to
        // 11 are used, because the array can hold a thirteenth entry.
        val months = java.text.DateFormatSymbols.getInstance((viewModel.dataManager as CalendarRepository).locale).months
        for (row in (0 until 12).chunked(3)) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly) {
                for (month in row) {
                    Text(
                        months[month],
                        Modifier.weight(1f).padding(12.dp).clickable {
                            // A month tap sets shownMonth to this year and the 1-based month
                            // (index 0 gives 1) and selects tab 0, so YearsScreen shows that month
                            // in MonthsTab.
                            viewModel.shownMonth.value = Pair(year, month + 1)
                            viewModel.selectedIndex.value = 0
                        },
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }
}

/** Closes the drawer (in [scope]). */
fun closeDrawer(scope: CoroutineScope, drawerState: DrawerState) {
    // close() suspends while it animates, so it is launched, and this returns before the drawer
    // has shut.
    scope.launch { drawerState.close() }
}

/** A resume effect's result that does nothing on pause. */
fun noPauseEffect(scope: androidx.lifecycle.compose.LifecycleResumePauseEffectScope): androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult =
    scope.onPauseOrDispose { }
