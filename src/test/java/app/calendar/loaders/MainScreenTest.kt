package app.calendar.loaders

import StartApp
import analytics.AnalyticsTracker
import config.RemoteConfig
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import backend.StandInBackend
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.main.Screens
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity
import java.util.Calendar
import java.util.Locale
import java.util.Date
import app.calendar.data.CalendarRepository
import com.velrobex.yunocalendar.App
import kotlinx.coroutines.flow.first
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import prefs.PrefsUtils

/** The start and the main screen: from the launcher intent to Main2Activity and its jobs. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Set fresh by each setUp and stopped in tearDown; tests use it to mark emails verified or to
     * publish a calendar data version.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StartApp.startBackend()
    }

    @After
    fun tearDown() {
        // Lets the screen finish what it draws: a frame still pending when a test ends is lost, and
        // the next test's screen would never recompose.
        StartApp.settle(1000)
        // AnalyticsTracker.remoteConfig is shared across tests, so values set by the version and
        // update tests must be reset here.
        AnalyticsTracker.remoteConfig = RemoteConfig()
        StartApp.stopBackend(backend)
    }

    /**
     * The cast fails at once if the launch lands on any other activity, before a test touches
     * view-model accessors.
     */
    private fun mainScreen(): Main2Activity = StartApp.launchToMainScreen() as Main2Activity

    @Test
    fun theAppStartsAndReachesTheMainScreen() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        // The view model reports navigation to its navigator, so the activity must have attached
        // itself.
        assertSame(activity, viewModel.navigator)
        val texts = StartApp.screenTexts(activity)
        // The texts are printed in the failure message to show what the screen held instead.
        assertTrue(texts.toString(), texts.contains(viewModel.uiState.value.todayDateText))
        // The month header is formatted in the default locale, for example "March 2026", so the
        // check follows the device's language.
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
        // Calendar.MONTH counts from 0, while the "month" extra counts from 1, hence the +1.
        assertEquals(today.get(Calendar.MONTH) + 1, started.getIntExtra("month", 0))
        assertEquals(today.get(Calendar.DAY_OF_MONTH), started.getIntExtra("day", 0))
    }

    @Test
    fun aNotesDateOpensThatDayOnTheInteractiveScreen() {
        val activity = mainScreen()
        StartApp.click(activity, activity.getString(R.string.drawer_notes))
        // The notes screen is started for a result, so the test answers it the way that screen
        // would.
        val notes = shadowOf(activity).nextStartedActivityForResult
        // "20260303" is split by the activity into year 2026, month 3 and day 3, as the next
        // assertion expects.
        shadowOf(activity).receiveResult(notes.intent, android.app.Activity.RESULT_OK, android.content.Intent().putExtra("calCell", "20260303"))
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(Screens.INTERACTIVE, started.component!!.className)
        assertEquals(listOf(2026, 3, 3), listOf(started.getIntExtra("year", 0), started.getIntExtra("month", 0), started.getIntExtra("day", 0)))
    }

    @Test
    fun openMonthShowsThisMonthOnTheCalendarPage() {
        val activity = mainScreen()
        // Moving the shown month to January 2000 first means the reset to this month can be seen.
        activity.getMainViewModel().shownMonth.value = Pair(2000, 1)
        StartApp.click(activity, "Open month")
        val today = Calendar.getInstance()
        assertEquals(Pair(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1), activity.getMainViewModel().shownMonth.value)
        assertEquals("years", activity.getNavHolder().navController!!.currentDestination!!.route)
    }

    @Test
    fun theFestivalsViewAllOpensTheSchedulesPage() {
        val activity = mainScreen()
        // "View all" appears under more than one heading, so the after argument picks the one
        // following the festivals heading.
        StartApp.click(activity, activity.getString(R.string.home_view_all), after = activity.getString(R.string.home_festivals))
        assertEquals("schedules", activity.getNavHolder().navController!!.currentDestination!!.route)
        // The schedules page is the holiday screen: the region's fest days of the year, scrolled to today.
        val repository = dataManager()
        val today = Calendar.getInstance()
        val days = repository.mGzJsonHelper.getFestDays(repository.mGzJsonHelper.region, today.get(Calendar.YEAR))
        // The list stops a few rows above the next fest day, so the one before it shows (the last when none is left).
        val next = days.indexOfFirst { it.month * 100 + it.day > (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH) }
        // With next at 0, maxOf keeps index 0. With no later fest day, indexOfFirst gives -1 and
        // the year's last fest day is used.
        val shown = if (next == -1) days.last() else days[maxOf(next - 1, 0)]
        val label = storage.CalendarDatabase.labelFor(shown, repository.getLanguageCode())!!
        // The assertion below repeats the condition, so the test still fails if the text never
        // shows.
        val texts = StartApp.textsWhen(activity) { label in it }
        assertTrue(texts.toString(), texts.contains(label))
    }

    @Test
    fun theBirthdaysViewAllOpensTheBirthdaysScreen() {
        val activity = mainScreen()
        StartApp.click(activity, activity.getString(R.string.home_view_all), after = activity.getString(R.string.home_birthdays))
        assertEquals(Screens.BIRTHDAY, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theYearRangeOpensTheYearsTabOfTheCalendarPage() {
        val activity = mainScreen()
        val viewModel = activity.getMainViewModel()
        // Index 0 is set first so that the tap's change to index 1 can be seen.
        viewModel.selectedIndex.value = 0
        // Formatting the years label with an empty argument leaves its fixed prefix. The tap
        // target is then the screen text that starts with it.
        val label = activity.getString(R.string.home_years, "").trim()
        StartApp.click(activity, StartApp.screenTexts(activity).first { it.startsWith(label) })
        assertEquals("years", activity.getNavHolder().navController!!.currentDestination!!.route)
        assertEquals(1, viewModel.selectedIndex.value)
        // The years tab shows the year and its months.
        val january = java.text.DateFormatSymbols.getInstance(Locale.getDefault()).months[0]
        val texts = StartApp.textsWhen(activity) { january in it }
        assertTrue(texts.toString(), texts.contains(Calendar.getInstance().get(Calendar.YEAR).toString()) && texts.contains(january))
    }

    @Test
    fun theDiscoverClickOpensTheDiscoveryList() {
        val activity = mainScreen()
        StartApp.click(activity, activity.getString(R.string.nav_discover))
        // The first tap opens the discover tab; the second opens its list.
        StartApp.click(activity, activity.getString(R.string.discover_open_list))
        assertEquals(
            "com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity",
            shadowOf(activity).nextStartedActivity.component!!.className
        )
    }

    @Test
    fun theSolarTermsItemShowsThisYearsTerms() {
        val activity = mainScreen()
        StartApp.click(activity, activity.getString(R.string.drawer_solar_terms))
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Calendar.getInstance().get(Calendar.YEAR), intent.getIntExtra("year", 0))
        val screen = Robolectric.buildActivity(SolarTermsActivity::class.java, intent).setup().get()
        // Gives the solar-terms screen time to load its list before the adapter is read.
        StartApp.settle(1500)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerview_solar_term)
        // 24 terms with a header before each month's first term.
        assertEquals(24 + 12, list!!.adapter!!.itemCount)
    }

    @Test
    fun removeAdsAnswersNotPurchased() {
        val activity = mainScreen()
        // The drawer's "Remove ads" (below the drawer's visible part here) runs this click.
        ads.DispatchLambda(0, activity.viewModel, Main2ViewModel::class.java, "onRemoveAdsClicked", "onRemoveAdsClicked()V", 0, 9)()
        // The dialog is only looked up after the main looper has run for 500 ms.
        StartApp.settle(500)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // The dialog is expected to show the generic error text, and no purchase is recorded
        // afterwards.
        assertEquals(activity.getString(R.string.error_generic), dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString())
        assertFalse(activity.isRemoveAdsPurchased())
    }

    @Test
    fun theDataUpdatePromptAppearsWhenANewerCalendarDataVersionIsPublished() {
        val app = RuntimeEnvironment.getApplication()
        val prompt = app.getString(R.string.alert_data_update)
        // The first-run flag is cleared before any launch, so both launches below run with it
        // false.
        PrefsUtils.putBoolean(app, "IS_FIRST_TIME_RUNNING_KEY", false)
        // With no newer version published yet, the first launch must show no data-update prompt.
        assertFalse(StartApp.screenTexts(mainScreen()).contains(prompt))

        // The version check reads the published version from Remote Config (its stand-in here).
        backend.setCalendarDataVersion("2")
        AnalyticsTracker.remoteConfig = RemoteConfig(mapOf("calendar_data_version" to "2"))
        assertTrue(StartApp.textsWhen(mainScreen()) { prompt in it }.contains(prompt))
    }

    @Test
    fun theUpdateDialogShowsOnlyWhenANewerAppVersionIsPublished() {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("DEPRECATION")
        val installed = app.packageManager.getPackageInfo(app.packageName, 0).versionCode
        // Each call publishes a different message, so a dialog left from an earlier call cannot
        // match. Only a dialog that is still showing with exactly that message counts.
        fun updateShown(latest: Int): Boolean {
            AnalyticsTracker.remoteConfig = RemoteConfig(mapOf("latest_version_number" to latest.toString(), "latest_version_message" to "Version $latest is out"))
            mainScreen()
            StartApp.settle(500)
            return ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<android.widget.TextView>(android.R.id.message)?.text?.toString() == "Version $latest is out" }
        }
        // Publishing the installed version must not prompt; only a higher number, installed + 1,
        // shows the dialog.
        assertFalse(updateShown(installed))
        assertTrue(updateShown(installed + 1))
    }

    /**
     * Returns the same repository the screens use, so changes made here reach them.
     */
    private fun dataManager(): CalendarRepository =
        (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    @Test
    fun homeListsTheComingBirthdaysOnlyWhileItsSettingIsOn() {
        val activity = mainScreen()
        val repository = dataManager()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // Home matches birthdays by MMDD; if tomorrow is January 1 this gives "0101". Locale.US
        // keeps the digits ASCII.
        val dateKey = String.format(Locale.US, "%02d%02d", tomorrow.get(Calendar.MONTH) + 1, tomorrow.get(Calendar.DAY_OF_MONTH))
        runBlocking {
            // The birthday falls tomorrow, so it counts as coming.
            repository.addBirthdayEntry("", "", "Aiko", dateKey)
            // (the month grid's cells show no birthday here, so only the section can show it)
            repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showBirthdayView = true, enableBirthdayIcon = false))
        }
        assertTrue(StartApp.textsWhen(activity) { "Aiko" in it }.contains("Aiko"))

        // Turning only showBirthdayView off must remove the entry from the screen.
        runBlocking { repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showBirthdayView = false)) }
        // The wait is for the name to leave the screen, and the assertion checks it has gone.
        assertFalse(StartApp.textsWhen(activity) { "Aiko" !in it }.contains("Aiko"))
    }

    @Test
    fun homeListsTheComingNotesOnlyWhileTheirSettingIsOn() {
        val activity = mainScreen()
        val repository = dataManager()
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        runBlocking {
            // The pipe separates the note's items, which the home section shows on separate lines.
            repository.updateDayNotes(tomorrow, "Dentist|Flowers", false)
            repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showNotesView = true))
        }
        // the note's items, one a line
        assertTrue(StartApp.textsWhen(activity) { "Dentist\nFlowers" in it }.contains("Dentist\nFlowers"))

        runBlocking { repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showNotesView = false)) }
        // Any text that still contains "Dentist" means the section is still shown.
        assertFalse(StartApp.textsWhen(activity) { texts -> texts.none { "Dentist" in it } }.any { "Dentist" in it })
    }

    @Test
    fun aMonthGridDayShowsItsMoonPhaseNoteSymbolAndBirthdaysWhileTheirSwitchesAreOn() {
        val activity = mainScreen()
        val repository = dataManager()
        runBlocking {
            // Calendar months count from 0, so set(2025, 4, 5) is May 5. The birthday's "0505" is
            // the same day.
            repository.updateDayNotes(Calendar.getInstance().apply { set(2025, 4, 5) }, "🎏 Kites", false)
            repository.addBirthdayEntry("", "", "Aiko", "0505")
        }
        // The calendar page is opened first, because that tap resets the shown month to this
        // month; only then is May 2025 set.
        StartApp.click(activity, "Open month")
        activity.getMainViewModel().shownMonth.value = Pair(2025, 5)
        // The note's emoji, the birthday name and the moon-phase marker must all show in that
        // month's grid.
        val shown = listOf("🎏", "Aiko", "[MoonFull]")
        assertTrue(StartApp.textsWhen(activity) { it.containsAll(shown) }.containsAll(shown))

        runBlocking {
            repository.applyAccountSettings(repository.getAccountSettingsFlow().first()
                .copy(enableNoteIcon = false, enableBirthdayIcon = false, enableCalendarMoonPhaseIcon = false))
        }
        // With all three icon switches off, none of the three texts may stay on screen.
        assertTrue(StartApp.textsWhen(activity) { texts -> shown.none { it in texts } }.none { it in shown })
    }

    @Test
    fun homeListsTheRegionsComingFestivalsWhileTheirSettingIsOn() {
        val activity = mainScreen()
        val repository = dataManager()
        val today = Calendar.getInstance()
        val year = today.get(Calendar.YEAR)
        // Unlike the schedules test, today counts here (>=), and the earliest fest day left in the
        // year is taken. The !! needs at least one fest day on or after today.
        val next = repository.mGzJsonHelper.getFestDays(repository.mGzJsonHelper.region, year)
            .filter { it.month * 100 + it.day >= (today.get(Calendar.MONTH) + 1) * 100 + today.get(Calendar.DAY_OF_MONTH) }
            .minByOrNull { it.month * 100 + it.day }!!
        val label = storage.CalendarDatabase.labelFor(next, repository.getLanguageCode())!!
        // The section is turned on first so the coming festival's label can appear.
        runBlocking { repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showFestivalsView = true)) }
        assertTrue(StartApp.textsWhen(activity) { label in it }.contains(label))

        runBlocking { repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showFestivalsView = false)) }
        // Once the section is off, its heading must be gone, not just the label.
        val heading = activity.getString(R.string.home_festivals)
        assertFalse(StartApp.textsWhen(activity) { heading !in it }.contains(heading))
    }

    @Test
    fun homeListsTheDeviceCalendarsComingEventsWhileTheirSettingIsOn() {
        val app = RuntimeEnvironment.getApplication()
        // Calendar reads need READ_CALENDAR, and the provider registered under
        // CalendarContract.AUTHORITY answers them with DeviceCalendar.
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_CALENDAR)
        Robolectric.setupContentProvider(DeviceCalendar::class.java, android.provider.CalendarContract.AUTHORITY)
        val activity = mainScreen()
        val repository = dataManager()
        runBlocking {
            // The personal-event icon is off, so the event title can only come from the home
            // section.
            repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showPersonalEventsView = true, enablePersonalEventIcon = false))
            // The sync reads the fake provider into the calendar store before the screen is
            // checked.
            repository.calendarStore.runSync()
        }
        assertTrue(StartApp.textsWhen(activity) { "Team lunch" in it }.contains("Team lunch"))

        runBlocking { repository.applyAccountSettings(repository.getAccountSettingsFlow().first().copy(showPersonalEventsView = false)) }
        assertFalse(StartApp.textsWhen(activity) { "Team lunch" !in it }.contains("Team lunch"))
    }

    /** The device's calendar provider with one event tomorrow, as its instances table answers. */
    class DeviceCalendar : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun query(uri: android.net.Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            android.database.MatrixCursor(projection).apply {
                // 24 * 3600_000 ms is one day, so the event begins this time tomorrow and ends an
                // hour later.
                val begin = System.currentTimeMillis() + 24 * 3600_000L
                // MatrixCursor.addRow throws unless the row has one value for each column in the
                // projection, so this row must match the columns the app asks for.
                addRow(arrayOf(1L, "Team lunch", "", "", begin, begin + 3600_000L, 0, 0, 1L, "Personal", "me@example.com", 0))
            }
        override fun getType(uri: android.net.Uri): String? = null
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun theDrawerHeaderHasTheSignedInUsersNameOrTheSignInPrompt() {
        val activity = mainScreen()
        // While no one is signed in, the header shows the sign-in prompt.
        assertTrue(StartApp.screenTexts(activity).contains(activity.getString(R.string.drawer_sign_in)))

        runBlocking {
            dataManager().registerAccount("aiko@example.com", "secret1", "Aiko", Date())
            // The email is marked verified on the backend between registration and login.
            backend.setEmailVerified("aiko@example.com", true)
            dataManager().loginWithEmailPassword("aiko@example.com", "secret1")
        }
        // The profile is reloaded explicitly after the login, before the header texts are read.
        activity.getMainViewModel().refreshProfile()
        val texts = StartApp.textsWhen(activity) { "Aiko" in it }
        assertTrue(texts.toString(), texts.contains("Aiko"))
        assertFalse(texts.toString(), texts.contains(activity.getString(R.string.drawer_sign_in)))
    }
}
