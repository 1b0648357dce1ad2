/*
 * Robolectric tests for the notes screen and the birthdays screen, with a backend started before
 * and stopped after each test. Notes are written and read back through the repository from the App
 * graph; noteOf reads a day's stored notes text, and saves, appends, edits and deletes are all
 * checked through it. notesScreen opens MainNotesActivity for a year and settles; pageRows takes
 * the pager's first RecyclerView whose adapter holds notes and returns its rows. Birthday tests
 * drive the screen's view model directly and read the screen's texts after each settle.
 */
package com.velrobex.yunocalendar.revamp.ui.notes

import StartApp
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
import androidx.datastore.preferences.core.edit
import androidx.recyclerview.widget.RecyclerView
import app.calendar.data.CalendarRepository
import backend.StandInBackend
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.App
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.main.Screens
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.PreferencesRepository

/** The notes screen (MainNotesActivity) and the birthdays screen (BirthdayActivity). */
@RunWith(RobolectricTestRunner::class)
class NotesAndBirthdaysTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StartApp.startBackend()
    }

    @After
    fun tearDown() {
        StartApp.settle(500)
        StartApp.stopBackend(backend)
    }

    private fun repository(): CalendarRepository =
        (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    private fun today(): Calendar = Calendar.getInstance()

    /**
     * year defaults to the current year; fromInteractive sets the flag the date-return test relies
     * on.
     */
    private fun notesScreen(year: Int = today().get(Calendar.YEAR), fromInteractive: Boolean = false): MainNotesActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainNotesActivity::class.java)
            .putExtra("year", year).putExtra(MainNotesActivity.IS_FROM_INTERACTIVE_CALENDAR_SCREEN, fromInteractive)
        val screen = Robolectric.buildActivity(MainNotesActivity::class.java, intent).setup().get()
        StartApp.settle(1500)
        return screen
    }

    /** The rows the year page shown lists. */
    private fun pageRows(screen: MainNotesActivity): List<View> {
        // The pager's children are the pages' RecyclerViews; the first with notes is taken, so a
        // note must be saved first or first() throws.
        val pager = screen.viewDataBinding.viewPager
        val list = (0 until pager.childCount).map { pager.getChildAt(it) as RecyclerView }
            .first { (it.adapter as notelist.NotesAdapter).notes.isNotEmpty() }
        // Only attached rows are returned, not every item of the adapter.
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(rows: List<View>) = rows.map { (it as android.widget.TextView).text.toString() }

    /** The toolbar has the app's primary colour and a white title, so its white icons show. */
    private fun assertPrimaryToolbar(bar: androidx.appcompat.widget.Toolbar) {
        // The background must be a ColorDrawable for this cast, and its colour must equal
        // colorPrimary.
        assertEquals(bar.context.getColor(R.color.colorPrimary), (bar.background as android.graphics.drawable.ColorDrawable).color)
        // single() needs exactly one TextView child, the title.
        assertEquals(android.graphics.Color.WHITE, (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<android.widget.TextView>().single().currentTextColor)
    }

    @Test
    fun theDrawersNotesOpensThisYearsPageWithItsNotes() {
        // A note for today is saved before launch so this year's page has a row to find.
        runBlocking { repository().saveCalendarNotes(today(), "Dentist", false) }
        val main = StartApp.launchToMainScreen() as Main2Activity
        StartApp.click(main, main.getString(R.string.drawer_notes))
        // The drawer click starts the notes screen; its intent is used to build the activity.
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(MainNotesActivity::class.java, intent).setup().get()
        StartApp.settle(1500)
        val tabs = screen.viewDataBinding.tabLayout
        assertEquals(today().get(Calendar.YEAR).toString(), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        assertTrue(texts(pageRows(screen)).toString(), texts(pageRows(screen)).any { it.endsWith("Dentist") })
        // No dialog may still be showing once the screen opens.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        assertPrimaryToolbar(screen.viewDataBinding.toolbar)
    }

    /**
     * Reads back a day's stored notes string; several notes on one day come back joined by " | ".
     */
    private fun noteOf(day: Calendar) = runBlocking { CalendarRepository.loadCalendarData(repository(), day).notes }

    @Test
    fun searchFindsANote() {
        runBlocking {
            repository().saveCalendarNotes(today(), "Dentist", false)
            // A note on the next day must not match the query.
            repository().saveCalendarNotes(today().apply { add(Calendar.DAY_OF_MONTH, 1) }, "Flowers", false)
        }
        val screen = notesScreen()
        screen.menuItemSearch.expandActionView()
        (screen.menuItemSearch.actionView as androidx.appcompat.widget.SearchView).setQuery("dent", false)
        StartApp.settle(1500)
        // Results land in the main recycler view's adapter, not in the year pager.
        val found = (screen.viewDataBinding.recyclerView.adapter as notelist.NotesAdapter).notes.map { it.notes }
        assertTrue(found.toString(), "Dentist" in found && "Flowers" !in found)
    }

    @Test
    fun addingANoteSavesItASecondAppendsAndAnEmptyOneIsRefused() {
        val screen = notesScreen()
        // Types the text and taps the add action; the note goes to the screen's current date,
        // today unless the picker changed it.
        fun add(text: String) {
            screen.viewDataBinding.editNote.setText(text)
            shadowOf(screen).clickMenuItem(R.id.action_add_notes)
            StartApp.settle(500)
        }
        // An empty first add stores nothing: the next check sees only the second note.
        add("")
        add("Dentist")
        assertEquals("Dentist", noteOf(today()))
        add("Flowers")
        // A second note on the same day is appended after " | ".
        assertEquals("Dentist | Flowers", noteOf(today()))
        // Whitespace-only text is refused like empty text.
        add("  ")
        assertEquals("Dentist | Flowers", noteOf(today()))
    }

    @Test
    fun theDatePickerStartsTheWeekOnTheSettingsDayAndSetsTheNotesDate() {
        val screen = notesScreen()
        screen.viewDataBinding.textNoteDate.performClick()
        StartApp.settle(300)
        val picker = screen.supportFragmentManager.findFragmentByTag("notesDatePickerDialog") as com.wdullaer.materialdatetimepicker.date.DatePickerDialog
        // With no settings change the picker starts weeks on Sunday.
        assertEquals(Calendar.SUNDAY, picker.firstDayOfWeek)
        // The listener is driven by hand with a 0-based month, so Calendar.MARCH and 3 give March
        // 3rd.
        datepicker.NotesDateSetListener(screen, null).onDateSet(picker, 2026, Calendar.MARCH, 3)
        screen.viewDataBinding.editNote.setText("Dentist")
        shadowOf(screen).clickMenuItem(R.id.action_add_notes)
        StartApp.settle(500)
        // The note lands on the picked date, not today.
        assertEquals("Dentist", noteOf(Calendar.getInstance().apply { set(2026, Calendar.MARCH, 3) }))
    }

    @Test
    fun editingANoteReplacesItAndDeletingRemovesIt() {
        // Two notes stored as one " | "-joined text for today.
        runBlocking { repository().saveCalendarNotes(today(), "Dentist 10am | Bring X-ray", false) }
        val screen = notesScreen()
        // Long-pressing the note's row opens an options list; option 0 edits and 1 deletes, as the
        // checks after each call show.
        fun pick(option: Int) {
            pageRows(screen).first { (it as android.widget.TextView).text.contains("Dentist") }.performLongClick()
            (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, option, option.toLong())
            StartApp.settle(500)
        }
        pick(0)
        screen.viewDataBinding.editNote.setText("Dentist 11am")
        shadowOf(screen).clickMenuItem(R.id.action_add_notes)
        StartApp.settle(500)
        // The edit replaces the whole day's text, so the second part is gone too.
        assertEquals("Dentist 11am", noteOf(today()))
        pick(1)
        // Deleting leaves an empty string, not null.
        assertEquals("", noteOf(today()))
    }

    @Test
    fun aNotesDateReturnsToTheInteractiveScreen() {
        runBlocking { repository().saveCalendarNotes(today(), "Dentist", false) }
        val screen = notesScreen(fromInteractive = true)
        // Opened from the interactive screen, tapping a note row finishes with its date.
        pageRows(screen).first { (it as android.widget.TextView).text.endsWith("Dentist") }.performClick()
        assertTrue(screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // The date comes back as yyyyMMdd, the form InteractiveScreensActivity reads from calCell.
        assertEquals(dateutil.DateFormatter.format(today(), "yyyyMMdd"), shadowOf(screen).resultIntent.getStringExtra("calCell"))
    }

    @Test
    fun theReminderLineOpensTheReminderSettings() {
        val screen = notesScreen()
        // Reminders start off, so the summary says they are not enabled.
        assertEquals(screen.getString(R.string.pref_reminder_summary_not_enabled), screen.viewDataBinding.textReminderSummary.text.toString())
        screen.viewDataBinding.textReminderSummary.performClick()
        assertEquals(Screens.REMINDER_SETTINGS, shadowOf(screen).nextStartedActivity.component!!.className)
        runBlocking {
            // Preferences are written directly, not through the settings screen; the open notes
            // screen must still update its summary.
            repository().reminderSettingsPreferencesRepository.dataStore.edit {
                it[PreferencesRepository.REMINDER_ENABLED] = true
                it[PreferencesRepository.REMINDER_DAYS_TO_REMIND_NOTES] = setOf("7", "1")
            }
        }
        StartApp.settle(500)
        // Days "7" and "1" are listed shortest first, as 1 day then 1 week; the 09:00 time is not
        // set here.
        assertEquals("Note reminders: 1 day before, 1 week before, at 09:00.", screen.viewDataBinding.textReminderSummary.text.toString())
    }

    private fun birthdaysScreen(): com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayActivity {
        val screen = Robolectric.buildActivity(com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayActivity::class.java).setup().get()
        StartApp.settle(1000)
        return screen
    }

    /**
     * Settles first so the texts reflect the last model change.
     */
    private fun birthdayTexts(screen: com.velrobex.yunocalendar.revamp.ui.birthday.BirthdayActivity): List<String> {
        StartApp.settle(700)
        return StartApp.screenTexts(screen)
    }

    @Test
    fun theBirthdaysScreenListsSearchesAddsEditsAndDeletes() {
        // The birthday date is a yyyyMMdd string.
        runBlocking { repository().addBirthdayEntry("", "", "Aiko", "19900305") }
        val screen = birthdaysScreen()
        assertTrue(birthdayTexts(screen).toString(), birthdayTexts(screen).any { it.endsWith("Aiko") })
        val model = screen.viewModel
        // Saves go through the view model, not the screen's views.
        model.saveBirthday("Ken", Calendar.getInstance().apply { set(1985, Calendar.JULY, 1) })
        assertTrue(birthdayTexts(screen).any { it.endsWith("Ken") })
        // The match ignores case: lowercase "ai" finds the name that starts with a capital and
        // excludes the other.
        model.searchQuery.value = "ai"
        val found = birthdayTexts(screen)
        assertTrue(found.toString(), found.any { it.endsWith("Aiko") } && found.none { it.endsWith("Ken") })
        // Clearing the query shows the full list again for the edit below.
        model.searchQuery.value = ""
        val aiko = com.velrobex.calendardatamodel.model.birthday.Birthday("19900305", "Aiko")
        // Passing the old Birthday makes this an edit: the old entry is replaced, not kept beside
        // the new one.
        model.saveBirthday("Aiko T.", Calendar.getInstance().apply { set(1990, Calendar.MARCH, 5) }, aiko)
        val edited = birthdayTexts(screen)
        assertTrue(edited.toString(), edited.any { it.endsWith("Aiko T.") } && edited.none { it.endsWith("Aiko") })
        // Deletion names the entry by its date and its edited name.
        model.deleteBirthday(com.velrobex.calendardatamodel.model.birthday.Birthday("19900305", "Aiko T."))
        assertTrue(birthdayTexts(screen).none { it.contains("Aiko") })
    }

    @Test
    fun aBirthdaysClickOpensItsDayOnTheInteractiveScreen() {
        runBlocking { repository().addBirthdayEntry("", "", "Aiko", "19900305") }
        val screen = birthdaysScreen()
        StartApp.click(screen, birthdayTexts(screen).first { it.endsWith("Aiko") })
        val intent = shadowOf(screen).nextStartedActivity
        assertEquals(Screens.INTERACTIVE, intent.component!!.className)
        // The extras carry a 1-based month, so March is 3.
        assertEquals(listOf(1990, 3, 5), listOf(intent.getIntExtra("year", 0), intent.getIntExtra("month", 0), intent.getIntExtra("day", 0)))
        val interactive = Robolectric.buildActivity(com.velrobex.yunocalendar.revamp.ui.interactivescreens.InteractiveScreensActivity::class.java, intent).setup().get()
        // The interactive screen opened from a birthday also gets the primary-coloured toolbar.
        assertPrimaryToolbar(interactive.requireViewById(R.id.toolbar))
    }
}
