/*
 * Drives the main screen's schedules page under Robolectric against the backend that StartApp
 * starts. Each test launches the app to the main screen, taps the schedules tab, then clicks shown
 * texts and list-dialog rows and waits with StartApp.textsWhen for what should appear. Expected
 * festival labels are taken from the repository's own festival data in its language, so assertions
 * follow that data rather than fixed strings. Dialog choices are made by row position on the
 * latest AlertDialog.
 */
package ads

import StartApp
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.calendar.data.CalendarRepository
import backend.StandInBackend
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import storage.CalendarDatabase
import java.util.Calendar

/** The holiday screen on the schedules page: years, filters, adding a festival, its detail. */
@RunWith(RobolectricTestRunner::class)
class HolidayScreenTest {
    private lateinit var backend: StandInBackend
    private lateinit var activity: Main2Activity
    /**
     * Looked up on each access from the application's graph. The cast fails with
     * ClassCastException if the provider hands back any other data manager type.
     */
    private val repository get() = (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get() as CalendarRepository

    @Before
    fun setUp() {
        // The backend starts before the launch, so the API address property is already set when
        // the app starts.
        backend = StartApp.startBackend()
        activity = StartApp.launchToMainScreen() as Main2Activity
        // The schedules tab is opened here, so every test begins on that page.
        StartApp.click(activity, activity.getString(R.string.nav_schedules))
    }

    @After
    fun tearDown() {
        // Runs the looper for a second so work started by the last click can finish before the
        // server goes away.
        StartApp.settle(1000)
        StartApp.stopBackend(backend)
    }

    /**
     * The month is 1-based and passed through unchanged, so label(y, 1) lists January's labels for
     * region JP. The !! fails the test for any festival that has no label in the repository's
     * language.
     */
    private fun label(year: Int, month: Int, region: String = "JP") = repository.mGzJsonHelper.getFestDays(region, year, month)
        .map { CalendarDatabase.labelFor(it, repository.getLanguageCode())!! }

    /**
     * The cast fails if the most recent dialog is not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun aYearTabShowsThatYear() {
        // The previous year, so the tab tapped is not the one shown at start.
        val other = Calendar.getInstance().get(Calendar.YEAR) - 1
        // Waits until the year text appears, then clicks that exact text. If it never appears
        // within the timeout, first throws NoSuchElementException.
        StartApp.click(activity, StartApp.textsWhen(activity) { other.toString() in it }.first { it == other.toString() })
        val january = label(other, 1).first()
        assertTrue(StartApp.textsWhen(activity) { january in it }.contains(january))
    }

    @Test
    fun theMonthAndRegionFiltersNarrowTheList() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        // Waits for the all-months label; the let discards the texts and clicks that label.
        StartApp.click(activity, StartApp.textsWhen(activity) { activity.getString(R.string.holiday_month_all) in it }.let { activity.getString(R.string.holiday_month_all) })
        // In the month dialog, row n selects month n, so row 2 is February. The later tests use
        // rows 10, 12 and 1 the same way.
        dialog().listView.performItemClick(null, 2, 2)
        // DateFormatSymbols.months is 0-based, so index 1 is February, named in the repository's
        // language.
        val february = java.text.DateFormatSymbols(java.util.Locale(repository.getLanguageCode())).months[1]
        val texts = StartApp.textsWhen(activity) { february in it }
        // Passes only if February is shown and no January label remains. The texts become the
        // failure message.
        assertTrue(texts.toString(), february in texts && label(year, 1).none { it in texts })
        StartApp.click(activity, activity.getString(R.string.holiday_region_all))
        // Row 0 of the region filter is expected to bring up "Japan" in the list.
        dialog().listView.performItemClick(null, 0, 0)
        assertTrue(StartApp.textsWhen(activity) { "Japan" in it }.containsAll(listOf(february, "Japan")))
    }

    @Test
    fun theRegionChosenInTheDrawerIsTheSchedulesPagesRegion() {
        // the schedules page was opened for Japan: home, the drawer's region, then schedules again
        StartApp.click(activity, activity.getString(R.string.nav_home))
        StartApp.click(activity, activity.getString(R.string.drawer_region))
        // Row 1 of the drawer's region dialog is expected to be South Korea, as the title below
        // shows.
        dialog().listView.performItemClick(null, 1, 1)
        StartApp.click(activity, activity.getString(R.string.nav_schedules))
        // The page title is expected to carry the chosen region's name in parentheses.
        val title = activity.getString(R.string.holiday_title) + " (South Korea)"
        assertTrue(StartApp.textsWhen(activity) { title in it }.contains(title))
        // its days, and its region filter can pick it
        StartApp.click(activity, activity.getString(R.string.holiday_month_all))
        dialog().listView.performItemClick(null, 10, 10)
        StartApp.click(activity, activity.getString(R.string.holiday_region_all))
        // Row 1 of the region filter is expected to pick South Korea's days.
        dialog().listView.performItemClick(null, 1, 1)
        // Expects October's KR labels together with the region name.
        val korean = label(Calendar.getInstance().get(Calendar.YEAR), 10, "KR") + "South Korea"
        assertTrue(StartApp.textsWhen(activity) { it.containsAll(korean) }.containsAll(korean))
    }

    @Test
    fun addingAFestivalAsksFirstAndAddsItToTheDaysNotes() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        StartApp.click(activity, activity.getString(R.string.holiday_month_all))
        dialog().listView.performItemClick(null, 12, 12)
        // Picks JP's festival on day 25 of month 12. first throws if that month has none.
        val christmas = repository.mGzJsonHelper.getFestDays("JP", year, 12).first { it.day == 25 }
        val name = CalendarDatabase.labelFor(christmas, repository.getLanguageCode())!!
        StartApp.textsWhen(activity) { name in it }
        StartApp.click(activity, name)
        // Calendar months are 0-based, so 11 is the twelfth month. clear() zeroes the time fields
        // so the key matches the stored day.
        val day = Calendar.getInstance().apply { clear(); set(year, 11, 25) }
        // Tapping the festival only asks: the day's notes are still empty before the dialog is
        // confirmed.
        assertEquals("", runBlocking { repository.mRoomDbHelper.getCalendarNotes(day).notes })
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Gives the save started by the positive button time to run before the notes are read.
        StartApp.settle(500)
        assertEquals(name, runBlocking { repository.mRoomDbHelper.getCalendarNotes(day).notes })
    }

    @Test
    fun aFestivalsDetailOpens() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        StartApp.click(activity, activity.getString(R.string.holiday_month_all))
        dialog().listView.performItemClick(null, 1, 1)
        val first = repository.mGzJsonHelper.getFestDays("JP", year, 1).first()
        val name = CalendarDatabase.labelFor(first, repository.getLanguageCode())!!
        // Waits for the festival's name, then clicks the first clickable node showing the detail
        // text that comes after that name.
        StartApp.click(activity, StartApp.textsWhen(activity) { name in it }.let { activity.getString(R.string.holiday_detail) }, after = name)
        // Calendar month 0 is January, the month chosen at row 1.
        val date = Calendar.getInstance().apply { clear(); set(year, 0, first.day) }.time
        val message = dialog().findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString()
        // The dialog message must equal the date in the weekday, day, month, year pattern,
        // formatted with the repository's locale.
        assertEquals(java.text.SimpleDateFormat("EEE, d MMM yyyy", repository.locale).format(date), message)
    }
}
