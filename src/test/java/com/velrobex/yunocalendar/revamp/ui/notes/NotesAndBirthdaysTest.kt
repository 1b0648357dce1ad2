package com.velrobex.yunocalendar.revamp.ui.notes

import StartApp
import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ListView
import androidx.appcompat.app.AlertDialog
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

/** The notes screen (MainNotesActivity) and the birthdays screen (BirthdayActivity). */
@RunWith(RobolectricTestRunner::class)
class NotesAndBirthdaysTest {
    private lateinit var backend: StandInBackend

    @Before
    fun setUp() {
        backend = StandInBackend.start(0)
        System.setProperty("api.base.url", backend.baseUrl())
    }

    @After
    fun tearDown() {
        StartApp.settle(500)
        backend.stop()
        System.clearProperty("api.base.url")
    }

    private fun repository(): CalendarRepository =
        (RuntimeEnvironment.getApplication() as App).graph.dataManagerProvider.get()

    private fun today(): Calendar = Calendar.getInstance()

    private fun notesScreen(year: Int = today().get(Calendar.YEAR), fromInteractive: Boolean = false): MainNotesActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), MainNotesActivity::class.java)
            .putExtra("year", year).putExtra(MainNotesActivity.IS_FROM_INTERACTIVE_CALENDAR_SCREEN, fromInteractive)
        val screen = Robolectric.buildActivity(MainNotesActivity::class.java, intent).setup().get()
        StartApp.settle(1500)
        return screen
    }

    /** The rows the year page shown lists. */
    private fun pageRows(screen: MainNotesActivity): List<View> {
        val pager = screen.viewDataBinding.viewPager
        val list = (0 until pager.childCount).map { pager.getChildAt(it) as RecyclerView }
            .first { (it.adapter as notelist.NotesAdapter).notes.isNotEmpty() }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun texts(rows: List<View>) = rows.map { (it as android.widget.TextView).text.toString() }

    @Test
    fun theDrawersNotesOpensThisYearsPageWithItsNotes() {
        runBlocking { repository().saveCalendarNotes(today(), "Dentist", false) }
        val main = StartApp.launchToMainScreen() as Main2Activity
        StartApp.click(main, main.getString(R.string.drawer_notes))
        val intent = shadowOf(main).nextStartedActivity
        val screen = Robolectric.buildActivity(MainNotesActivity::class.java, intent).setup().get()
        StartApp.settle(1500)
        val tabs = screen.viewDataBinding.tabLayout
        assertEquals(today().get(Calendar.YEAR).toString(), tabs.getTabAt(tabs.selectedTabPosition)!!.text)
        assertTrue(texts(pageRows(screen)).toString(), texts(pageRows(screen)).any { it.endsWith("Dentist") })
    }
}
