/*
 * Robolectric tests that launch InteractiveScreensActivity with year, month and day extras and
 * check its month pager, toolbar title, day detail dialog or landscape pane, year pages, menu and
 * back handling, plus CalendarCellDetailsActivity on its own. open builds the intent, sets the
 * activity up and settles so the pager and its month fragments exist; page, pager and cell then
 * reach into the fragment manager and the month grid's RecyclerView. texts flattens a view tree
 * into its TextView strings, and every content check goes through it. Notes and birthdays are
 * written through the App graph's repository before the screen opens.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import StartApp
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import com.google.gson.Gson
import com.velrobex.calendar2u.data.model.CalendarCellItem
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.calendardatamodel.model.birthday.Birthday
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsActivity
import monthpages.MonthPageFragment
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.flow.first
import yearoverview.YearOverviewFragment
import yearpages.YearPageFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The interactive screen (InteractiveScreensActivity) opened on a day, as Main2Activity.openDay opens it. */
@RunWith(RobolectricTestRunner::class)
class InteractiveScreensTest {

    /**
     * Month is 1-based here: opening May leaves the pager at index 4. forceGoBackToMainActivity
     * makes back start the main screen, as the back test checks.
     */
    private fun open(year: Int, month: Int, day: Int, fromNotes: Boolean = false): InteractiveScreensActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), InteractiveScreensActivity::class.java)
            .putExtra("year", year).putExtra("month", month).putExtra("day", day)
            .putExtra("forceGoBackToMainActivity", true).putExtra("isFromNotesScreen", fromNotes)
        val activity = Robolectric.buildActivity(InteractiveScreensActivity::class.java, intent).setup().get()
        // The settle lets the pager's fragments and their first data load.
        StartApp.settle(1500)
        return activity
    }

    private fun repository() = (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    /**
     * Month is given 1-based and turned into Calendar's 0-based month, so (2025, 5, 5) sets May
     * 5th.
     */
    private fun note(year: Int, month: Int, day: Int, text: String) = runBlocking {
        repository().saveCalendarEvent(Calendar.getInstance().apply { set(year, month - 1, day) }, text, false)
    }

    /**
     * Depth first: a TextView gives its text, a ViewGroup its children's texts in child order, any
     * other view nothing; callers rely on this order when they take first().
     */
    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (0 until ((view as? ViewGroup)?.childCount ?: 0)).flatMap { texts((view as ViewGroup).getChildAt(it)) }

    /**
     * Only valid once the detail dialog fragment with this tag exists.
     */
    private fun dialogTexts(activity: InteractiveScreensActivity): List<String> =
        texts((activity.supportFragmentManager.findFragmentByTag("CalCellDetailsDFrgmt") as DialogFragment).requireView())

    /**
     * Pages are matched by their index, because the fragment manager holds more than one month
     * page.
     */
    private fun page(activity: InteractiveScreensActivity, index: Int) =
        activity.supportFragmentManager.fragments.filterIsInstance<MonthPageFragment>().first { it.index == index }

    private fun pager(activity: InteractiveScreensActivity) = activity.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.view_pager)

    private fun cell(activity: InteractiveScreensActivity, day: Int): TextView {
        // The month page's root LinearLayout has the header at child 0 and the day grid at child
        // 1; only page 4 (May) is read.
        val grid = (page(activity, 4).requireView() as LinearLayout).getChildAt(1) as RecyclerView
        // Cells read "day\n…", so the prefix "5\n" matches the 5th and not the 15th or 25th.
        return (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.first { it.text.startsWith("$day\n") }
    }

    @Test
    fun openingADayShowsItsMonthPageTheYearAndTheDaysDetails() {
        note(2025, 5, 5, "Kite flying")
        runBlocking { repository().addBirthdayEntry("", "", "Aiko", "0505") }
        val activity = open(2025, 5, 5)
        assertEquals("2025 (Reiwa 7)", activity.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // Pages 0 to 11 are the months, so May is index 4.
        assertEquals(4, pager(activity).currentItem)
        // A further settle lets the day's detail dialog open after the pager.
        StartApp.settle(1500)
        val details = dialogTexts(activity)
        assertTrue(details.toString(), details.containsAll(listOf("2025/05/05", "• Children's Day", "• Kite flying", "• Aiko")))
    }

    @Test
    fun aDayCellShowsItsBirthdaysAndMoonPhaseWhileTheirSwitchesAreOn() {
        runBlocking { repository().addBirthdayEntry("", "", "Aiko", "0505") }
        val activity = open(2025, 5, -1)
        // A cell lists birthday names on lines after the day number.
        assertTrue(cell(activity, 5).text.endsWith("\nAiko"))
        // May 2025's first quarter is on the 4th
        assertEquals(R.drawable.moon_first_quarter, shadowOf(cell(activity, 4).compoundDrawables[3]).createdFromResId)
        // Both switches are changed in the stored account settings, not on a screen; the open page
        // must follow the stored change.
        runBlocking { repository().applyAccountSettings(repository().getAccountSettingsFlow().first().copy(enableBirthdayIcon = false, enableCalendarMoonPhaseIcon = false)) }
        StartApp.settle(1000)
        // Pairs let one assert check both: no bottom drawable on the 4th and no birthday name on
        // the 5th.
        assertEquals(null to false, cell(activity, 4).compoundDrawables[3] to cell(activity, 5).text.contains("Aiko"))
    }

    @Test
    fun aBlankCellTapOpensNothing() {
        val activity = open(2025, 5, -1)
        val grid = (page(activity, 4).requireView() as LinearLayout).getChildAt(1) as RecyclerView
        // May 2025 starts on a Thursday: the cells before the 1st are blank
        (0 until grid.childCount).map { grid.getChildAt(it) as TextView }.first { it.text.isEmpty() }.performClick()
        StartApp.settle(500)
        // A blank cell has no date, so no detail dialog fragment is added.
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("CalCellDetailsDFrgmt"))
    }

    @Test
    fun aYearWithTwoErasNamesBoth() {
        val activity = open(2019, 1, -1)
        // January 2019 falls in Heisei and May onward in Reiwa, so a year crossing the change
        // names both eras.
        assertEquals("2019 (Heisei 31/Reiwa 1)", activity.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
    }

    @Test
    @Config(qualifiers = "land")
    fun inLandscapeACellTapShowsItsDetailsInThePane() {
        val activity = open(2025, 5, -1)
        val pane = activity.requireViewById<ViewGroup>(R.id.frame_layout_details)
        assertEquals(View.VISIBLE, pane.visibility)
        // the first of the month shown is opened in the pane
        assertTrue(texts(pane).contains("2025/05/01"))
        val grid = (page(activity, 4).requireView() as LinearLayout).getChildAt(1) as RecyclerView
        // Cells are found through view holders by adapter position, so the match covers every item
        // of the adapter.
        grid.findViewHolderForAdapterPosition((0 until grid.adapter!!.itemCount).first {
            texts(grid.findViewHolderForAdapterPosition(it)!!.itemView).first().startsWith("3\n")
        })!!.itemView.performClick()
        StartApp.settle(500)
        // The tap replaces the pane's day with the 3rd, a holiday, without opening the dialog.
        assertTrue(texts(pane).toString(), texts(pane).containsAll(listOf("2025/05/03", "• Constitution Memorial Day")))
    }

    @Test
    fun swipingAndPickingAMonthSwitchThePageAndAnotherYearRelaunches() {
        val activity = open(2025, 5, -1)
        // Setting currentItem is used in place of a swipe.
        pager(activity).currentItem = 6
        StartApp.settle(800)
        // Index 6 is July.
        assertTrue(texts(page(activity, 6).requireView()).first().startsWith("July"))

        fun pick(month: Int, year: Int) {
            (page(activity, pager(activity).currentItem).requireView() as LinearLayout).getChildAt(0).performClick()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            dialog.findViewById<NumberPicker>(R.id.monthNumberPicker)!!.value = month
            dialog.findViewById<NumberPicker>(R.id.yearNumberPicker)!!.value = year
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
            StartApp.settle(300)
        }
        pick(8, 2025)
        // The month picker is 0-based: value 8 selects page 8, September, within the shown year.
        assertEquals(8, pager(activity).currentItem)
        // Another year can't be shown in this pager, so the activity starts itself again and
        // finishes.
        pick(2, 2026)
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(InteractiveScreensActivity::class.java.name, next.component!!.className)
        // The relaunch carries a 1-based month: picker value 2 becomes month 3.
        assertEquals(listOf(2026, 3), listOf(next.getIntExtra("year", 0), next.getIntExtra("month", 0)))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theLongWeekendsPageListsThemAndATapShowsTheFirstDay() {
        val activity = open(2025, 5, -1)
        // Index 12 is the first page after the twelve months.
        pager(activity).currentItem = 12
        StartApp.settle(800)
        // the year's pages follow its months: long weekends, holidays and the overview
        assertEquals(listOf("Long Weekends", "Holidays", "Year Overview"), (12..14).map { pager(activity).adapter!!.getPageTitle(it) })
        assertTrue(activity.supportFragmentManager.fragments.filterIsInstance<YearOverviewFragment>().single().requireView().let { it as TextView }.text.contains("May: 4"))
        val page = activity.supportFragmentManager.fragments.filterIsInstance<YearPageFragment>().first().requireView()
        // The first year page holds its rows in child 0; each row is a TextView with a name, a
        // newline and a date range.
        val rows = (page as ViewGroup).getChildAt(0) as ViewGroup
        (0 until rows.childCount).map { rows.getChildAt(it) as TextView }.first { it.text == "Golden Week\nMay 3, 2025 – May 6, 2025" }.performClick()
        StartApp.settle(800)
        // Tapping a long weekend opens the detail dialog on its first day.
        assertTrue(dialogTexts(activity).containsAll(listOf("2025/05/03", "• Constitution Memorial Day")))
    }

    @Test
    fun theCellDetailsScreenShowsTheCellItIsGivenAndClosesWithoutOne() {
        // The cell is serialised with Gson because the screen reads calendarCellData as JSON.
        val cell = CalendarCellItem(CalCell(1, 2025, 7, 7, 2, null, null, null, null, "20250707", null, false, null, "JP"),
            listOf(Birthday("20250707", "Grandma")))
        val intent = Intent(RuntimeEnvironment.getApplication(), CalendarCellDetailsActivity::class.java)
            .putExtra("calendarCellData", Gson().toJson(cell))
        val screen = Robolectric.buildActivity(CalendarCellDetailsActivity::class.java, intent).setup().get()
        assertTrue(texts(screen.requireViewById(android.R.id.content)).containsAll(listOf("2025/07/07", "• Grandma")))

        // An empty extra gives no cell, so the screen shows the error toast and finishes.
        val empty = Robolectric.buildActivity(CalendarCellDetailsActivity::class.java, Intent(intent).putExtra("calendarCellData", "")).setup().get()
        assertTrue(empty.isFinishing)
        assertEquals(empty.getString(R.string.error_occurred), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theMenuSharesZoomsAndOpensNotesWhoseDateComesBack() {
        val activity = open(2025, 5, -1)
        shadowOf(activity).clickMenuItem(R.id.menu_share)
        // The share action starts a chooser; the actual share intent is its EXTRA_INTENT.
        val share = shadowOf(activity).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(activity.getString(R.string.share_message, activity.getString(R.string.dynamic_link)), share.getStringExtra(Intent.EXTRA_TEXT))

        shadowOf(activity).clickMenuItem(R.id.menu_zoom)
        // Zoom acts on the current month page.
        assertTrue(page(activity, 4).zoomed)

        shadowOf(activity).clickMenuItem(R.id.menu_notes)
        val notes = shadowOf(activity).nextStartedActivityForResult
        // The notes screen is started for a result with this request code.
        assertEquals(5550, notes.requestCode)
        assertEquals(MainNotesActivity::class.java.name, notes.intent.component!!.className)
        assertEquals(2025, notes.intent.getIntExtra("year", 0))
        // calCell is a yyyyMMdd date: 20250811 moves the pager to August, index 7, and opens that
        // day's details.
        shadowOf(activity).receiveResult(notes.intent, Activity.RESULT_OK, Intent().putExtra("calCell", "20250811"))
        StartApp.settle(800)
        assertEquals(7, pager(activity).currentItem)
        assertTrue(dialogTexts(activity).contains("• Mountain Day"))
    }

    @Test
    fun backReturnsToTheMainScreenOrGivesTheYearToNotes() {
        val activity = open(2025, 5, -1)
        // With forceGoBackToMainActivity set by open, back starts the main screen and finishes.
        activity.onBackPressed()
        assertEquals(Main2Activity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)

        val fromNotes = open(2025, 5, -1, fromNotes = true)
        // Opened from notes, back instead returns the shown year as the result.
        fromNotes.onBackPressed()
        assertEquals(Activity.RESULT_OK, shadowOf(fromNotes).resultCode)
        assertEquals(2025, shadowOf(fromNotes).resultIntent.getIntExtra("year", 0))
    }
}
