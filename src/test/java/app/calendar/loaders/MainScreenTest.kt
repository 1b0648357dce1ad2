package app.calendar.loaders

import StartApp
import alerts.AlertType
import analytics.AnalyticsTracker
import config.RemoteConfig
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.main.Screens
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity
import home.nav.HomeClickHandler
import java.util.Calendar
import java.util.Locale
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import java.util.Date
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.App
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import menu.DrawerMenuItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import prefs.PrefsUtils

/** The start and the main screen: from the launcher intent to Main2Activity and its jobs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start(0)
        System.setProperty("api.base.url", backend.baseUrl())
    }

    @After
    fun tearDown() {
        AnalyticsTracker.remoteConfig = RemoteConfig()
        backend.stop()
        System.clearProperty("api.base.url")
    }

    private fun mainScreen(): Main2Activity = StartApp.launchToMainScreen() as Main2Activity

    @Test
    fun theAppStartsAndReachesTheMainScreen() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        assertSame(activity, viewModel.navigator)
        val texts = StartApp.screenTexts(activity)
        assertTrue(texts.toString(), texts.contains(viewModel.uiState.value.todayDateText))
        assertTrue(texts.toString(), texts.contains(java.text.SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(Date())))
    }

    @Test
    fun openTodayOpensTheInteractiveScreenOnToday() {
        val activity = mainScreen()
        StartApp.click(activity, "Today")
        val started = shadowOf(activity).nextStartedActivity
        val today = Calendar.getInstance()
        assertEquals(Screens.INTERACTIVE, started.component!!.className)
        assertEquals(today.get(Calendar.YEAR), started.getIntExtra("year", 0))
        assertEquals(today.get(Calendar.MONTH) + 1, started.getIntExtra("month", 0))
        assertEquals(today.get(Calendar.DAY_OF_MONTH), started.getIntExtra("day", 0))
    }

    @Test
    fun openMonthShowsThisMonthOnTheCalendarPage() {
        val activity = mainScreen()
        activity.getMainViewModel().shownMonth.value = Pair(2000, 1)
        StartApp.click(activity, "Open month")
        val today = Calendar.getInstance()
        assertEquals(Pair(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), activity.getMainViewModel().shownMonth.value)
        assertEquals("years", activity.getNavHolder().navController!!.currentDestination!!.route)
    }

    @Test
    fun theDiscoverClickOpensTheDiscoveryList() {
        val activity = mainScreen()
        HomeClickHandler(activity.getMainViewModel(), 8).invoke()
        assertEquals(
            "com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun theSolarTermsItemShowsThisYearsTerms() {
        val activity = mainScreen()
        activity.getMainViewModel().onMenuItemClick(DrawerMenuItem.SOLAR_TERMS)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), intent.getIntExtra("year", 0))
        val screen = Robolectric.buildActivity(SolarTermsActivity::class.java, intent).setup().get()
        StartApp.settle(1500)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview_solar_term)
        // 24 terms with a header before each month's first term.
        assertEquals(24 + 12, list!!.adapter!!.itemCount)
    }

    @Test
    fun removeAdsAnswersNotPurchased() {
        val activity = mainScreen()
        activity.startRemoveAdsPurchase()
        shadowOf(Looper.getMainLooper()).idle()
        val message = ShadowToast.getTextOfLatestToast()
        assertNotNull(message)
        assertTrue(message, message.startsWith(activity.getString(R.string.remove_ads_not_purchased, "").trimEnd()))
        assertFalse(activity.isRemoveAdsPurchased())
    }

    @Test
    fun theDataUpdatePromptAppearsWhenANewerCalendarDataVersionIsPublished() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        PrefsUtils.putBoolean(activity.applicationContext, "IS_FIRST_TIME_RUNNING_KEY", false)

        runBlocking { viewModel.buildAlerts() }
        assertFalse(viewModel.uiState.value.alerts.any { it.type == AlertType.DATA_UPDATE })

        // The version check reads the published version from Remote Config (its stand-in here).
        backend.setCalendarDataVersion("2")
        AnalyticsTracker.remoteConfig = RemoteConfig(mapOf("calendar_data_version" to "2"))
        runBlocking { viewModel.buildAlerts() }
        assertTrue(viewModel.uiState.value.alerts.any { it.type == AlertType.DATA_UPDATE })
    }

    private fun dataManager(): CalendarRepository =
        (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    /** The value [state] settles on while something collects it (as the home page does). */
    private fun <T> shown(viewModel: Main2ViewModel, state: StateFlow<T>): T {
        val job = viewModel.viewModelScope.launch { state.collect { } }
        StartApp.settle(1500)
        job.cancel()
        return state.value
    }

    @Test
    fun homeListsTheComingBirthdaysOnlyWhileItsSettingIsOn() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        val repository = dataManager()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        val dateKey = String.format(Locale.US, "%02d%02d", tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH))
        runBlocking {
            repository.addBirthdayEntry("", "", "Aiko", dateKey)
            repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showBirthdayView = true))
        }
        val shown = shown(viewModel, viewModel.eventState) as Pair<*, *>
        assertEquals(true, shown.first)
        assertEquals(listOf("Aiko"), (shown.second as List<*>).map { (it as UpcomingBirthday).names }.flatten())

        runBlocking { repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showBirthdayView = false)) }
        val hidden = shown(viewModel, viewModel.eventState) as Pair<*, *>
        assertEquals(false, hidden.first)
        assertTrue((hidden.second as List<*>).isEmpty())
    }

    @Test
    fun homeListsTheRegionsComingFestivalsWhileTheirSettingIsOn() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        val repository = dataManager()
        runBlocking { repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showFestivalsView = true)) }
        val festivals = shown(viewModel, viewModel.festivalState) as Pair<*, *>
        assertEquals(true, festivals.first)
        assertTrue((festivals.second as List<*>).isNotEmpty())
    }

    @Test
    fun theDrawerHeaderHasTheSignedInUsersProfileOrNoneForTheSignInPrompt() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        assertEquals(null, shown(viewModel, viewModel.menuState))

        runBlocking {
            dataManager().registerAccount("aiko@example.com", "secret1", "Aiko", Date())
            dataManager().loginWithEmailPassword("aiko@example.com", "secret1")
        }
        viewModel.refreshProfile()
        assertEquals("Aiko", shown(viewModel, viewModel.menuState)?.name)
    }

    /** Draws [content] (a home route's destination content) on the main screen and returns the texts shown. */
    private fun route(activity: Main2Activity, content: @Composable () -> Unit): List<String> {
        activity.setContent { content() }
        StartApp.settle(2000)
        return StartApp.screenTexts(activity)
    }

    @Test
    fun theYearsRouteShowsTheYearsAndTheMonthsOfTheYearShown() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        viewModel.selectedIndex.value = 1
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val texts = route(activity) { YearsPage(viewModel).invoke(null, null, currentComposer, 0) }
        assertTrue(texts.toString(), texts.contains(year.toString()))
        assertTrue(texts.toString(), texts.contains(java.text.DateFormatSymbols.getInstance(Locale.getDefault()).months[0]))
    }

    @Test
    fun theSchedulesRouteListsTheRegionsHolidaysOfTheYear() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        val repository = dataManager()
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val first = repository.mGzJsonHelper.getFestDays(repository.mGzJsonHelper.region, year).minByOrNull { it.month * 100 + it.day }!!
        val label = storage.CalendarDatabase.labelFor(first, repository.getLanguageCode())!!
        val texts = route(activity) { SchedulesPage(viewModel).invoke(currentComposer, 0) }
        assertTrue(texts.toString(), texts.contains(label))
    }
}
