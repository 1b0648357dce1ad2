/*
 * Robolectric tests that open the calendar, home and reminder settings screens, click their texts
 * through StartApp helpers, and then check the stored account settings and what other screens
 * show. Each test runs against a backend started in setUp and stopped in tearDown after a settle.
 * Settings written through the screens are read back from the repository in the App's graph, the
 * same repository the month grid's view model is built on below. The calendar sync test registers
 * an in-test content provider under the calendar authority and checks the arguments it recorded.
 */
package com.velrobex.yunocalendar.revamp.ui.calendarsettings

import StartApp
import android.app.AlertDialog
import android.net.Uri
import android.provider.CalendarContract
import androidx.activity.ComponentActivity
import androidx.lifecycle.viewModelScope
import app.calendar.data.CalendarRepository
import app.calendar.ui.CalendarViewModel
import app.calendar.ui.model.CalendarUiState
import backend.StandInBackend
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.main.Screens
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The calendar, home and reminder settings screens: what each writes and what the program then shows. */
@RunWith(RobolectricTestRunner::class)
class CalendarSettingsTest {
    /**
     * Set before each test and stopped after it; being lateinit, it is only valid inside the test
     * lifecycle.
     */
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StartApp.startBackend()
    }

    @After
    fun tearDown() {
        // Settling before the stop gives work the screens started a chance to run while the
        // backend is still up.
        StartApp.settle(1000)
        StartApp.stopBackend(backend)
    }

    /**
     * Looked up on each call from the App graph, so reads see the same data the screens wrote.
     */
    private fun repository(): CalendarRepository = (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    /**
     * setup() takes the activity through create, start and resume; the half-second settle lets its
     * first data load before texts are read.
     */
    private fun <T : ComponentActivity> open(type: Class<T>): T =
        Robolectric.buildActivity(type).setup().get().also { StartApp.settle(500) }

    @Test
    fun theFirstDayOfWeekAndTheNoteIconSwitchReachTheMonthGrid() {
        val screen = open(CalendarSettingsActivity::class.java)
        // Before any change the first day of the week reads Sunday.
        assertTrue(StartApp.textsWhen(screen, 15_000) { "First day of the week" in it }.contains("Sunday"))
        StartApp.click(screen, "First day of the week")
        StartApp.click(screen, "Monday")
        // One click on this switch leaves enableNoteIcon false, as checked below.
        StartApp.click(screen, "Show note icons")
        assertTrue(StartApp.textsWhen(screen, 15_000) { "Monday" in it }.contains("Monday"))

        val settings = runBlocking { repository().getAccountSettingsFlow().first() }
        // Monday is stored as the number 2, and the grid's first cell below carries that same
        // number.
        assertEquals(2, settings.calendarFirstDayOfWeek)
        assertFalse(settings.enableNoteIcon)
        // A new view model over the same repository, so the grid reflects the stored setting
        // rather than any screen state.
        val grid = CalendarViewModel(repository())
        // Waits on the view model's scope until the state is Content; other states are skipped.
        val content = StartApp.await(grid.viewModelScope, grid.uiState) { it is CalendarUiState.Content } as CalendarUiState.Content
        // The first CalendarCellItem in the list is taken as the start of the week.
        val header = content.details.data!!.calendarCellItemList.filterIsInstance<CalendarCellItem>().first()
        assertEquals(2, header.calCell.dayOfWeek)
    }

    @Test
    fun withThePermissionGrantedTheOwnerAccountItemShowsAndThePickIsStoredAndQueried() {
        // Registered before the screen opens so every calendar query the screen makes reaches
        // DeviceCalendars.
        Robolectric.setupContentProvider(DeviceCalendars::class.java, CalendarContract.AUTHORITY)
        val screen = open(CalendarSettingsActivity::class.java)
        assertTrue(StartApp.textsWhen(screen, 15_000) { "Sync calendar" in it }.contains("Sync calendar"))
        // Without READ_CALENDAR the account item is not shown.
        assertFalse(StartApp.screenTexts(screen).contains("Personal events"))

        // The permission is granted only after the screen is up, so the sync click is what makes
        // the item appear.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_CALENDAR)
        StartApp.click(screen, "Sync calendar")
        assertTrue(StartApp.textsWhen(screen, 15_000) { "All calendars" in it }.contains("Personal events"))

        StartApp.click(screen, "Personal events")
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        // Two entries: the provider returns three owner rows but one owner repeats, so each owner
        // is listed once.
        assertEquals(2, picker.listView.adapter.count)
        // Index 1 is the second distinct owner.
        shadowOf(picker).clickOnItem(1)
        assertTrue(StartApp.textsWhen(screen, 15_000) { "work@example.com" in it }.contains("work@example.com"))

        // Loading all data makes the store query the provider's instances path, which records its
        // selection arguments.
        runBlocking { repository().calendarStore.loadAll() }
        // The picked owner is the only selection argument of that query.
        assertEquals(listOf("work@example.com"), DeviceCalendars.instanceArgs)
    }

    @Test
    fun aHomeSwitchHidesItsHomeSection() {
        val main = StartApp.launchToMainScreen() as Main2Activity
        val heading = main.getString(R.string.home_festivals)
        assertTrue(StartApp.textsWhen(main, 15_000) { heading in it }.contains(heading))

        val screen = open(HomeSettingsActivity::class.java)
        // The main screen stays alive while settings are open, so the heading must disappear there
        // without a relaunch.
        StartApp.click(screen, "Upcoming festivals")
        assertFalse(StartApp.textsWhen(main, 15_000) { heading !in it }.contains(heading))
    }

    @Test
    fun remindersSwitchedOnShowTheirCategoriesAndTheHomeAlertGoes() {
        val main = StartApp.launchToMainScreen() as Main2Activity
        val alert = main.getString(R.string.alert_setup_reminder)
        StartApp.textsWhen(main, 15_000) { alert in it }
        StartApp.click(main, main.getString(R.string.alert_open), after = alert)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(Screens.REMINDER_SETTINGS, intent.component!!.className)

        // The reminder screen is built from the exact intent the main screen started.
        val screen = Robolectric.buildActivity(ReminderSettingsActivity::class.java, intent).setup().get()
        // The categories stay hidden while reminders are off.
        assertFalse(StartApp.textsWhen(screen, 15_000) { "Reminders on" in it }.contains("Holidays and festivals"))
        StartApp.click(screen, "Reminders on")
        val texts = StartApp.textsWhen(screen, 15_000) { "Holidays and festivals" in it }
        assertTrue(texts.toString(), texts.containsAll(listOf("Notes", "Birthdays", "Holidays and festivals")))

        // Home is refreshed by hand so the main screen reads the reminder setting again.
        main.refreshHome()
        assertFalse(StartApp.textsWhen(main, 15_000) { alert !in it }.contains(alert))
    }

    /** The device's calendar provider: two calendars of one owner and one of another; it keeps the arguments of the last events query. */
    class DeviceCalendars : android.content.ContentProvider() {
        companion object {
            /**
             * Null until an instances query arrives; kept in the companion so the test can read it
             * without a provider reference.
             */
            var instanceArgs: List<String>? = null
        }

        override fun onCreate() = true
        /**
         * Every query gets a cursor over the requested columns; rows hold one value each, so they
         * fit a one-column projection.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?) =
            android.database.MatrixCursor(projection).apply {
                // Queries on the instances path return no rows and only record their arguments;
                // any other path gets the three owner rows.
                if (uri.pathSegments.first() == "instances") {
                    instanceArgs = args?.toList()
                } else {
                    listOf("me@example.com", "work@example.com", "me@example.com").forEach { addRow(arrayOf(it)) }
                }
            }
        /**
         * Writes and type lookups are not supported: they return null or zero.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: android.content.ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: android.content.ContentValues?, selection: String?, args: Array<String>?) = 0
    }
}
