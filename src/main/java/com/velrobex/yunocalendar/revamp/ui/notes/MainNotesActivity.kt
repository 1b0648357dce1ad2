package com.velrobex.yunocalendar.revamp.ui.notes

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.FrameLayout
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import ads.getSpecialScreenBannerAdUnitId
import ads.myAdsHelper
import analytics.AnalyticsHelper
import calendarext.toDateString
import calendaryears.CalendarYears
import callbacks.NoteOptionsListener
import callbacks.NotesAdapterListener
import callbacks.NotesPageChangeListener
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.ui.main.Screens
import com.velrobex.yunocalendar.uiutil.HeaderItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import databinding.NotesBinding
import dateformat.DateFormatUtil
import datepicker.NotesDateSetListener
import dialog.DialogUtil
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import notelist.NotesAdapter
import page.NotesPageFragment
import pager.NotesPagerAdapter
import selectabledays.SelectableDays

@AndroidEntryPoint
class MainNotesActivity : Hilt_MainNotesActivity(), MainNotesView {


    private var binding: NotesBinding? = null

    private var date: String = ""
    private var year: Int = -1
    private var injectedFlag: Boolean = false


    private lateinit var menu: Menu
    lateinit var menuItemAddNotes: MenuItem
    lateinit var menuItemSearch: MenuItem


    private lateinit var searchView: SearchView

    private val adapter: NotesAdapter = NotesAdapter(ArrayList(), true)

    override val viewModel: MainNotesViewModel by viewModels()

    override val layoutResId: Int
        get() = R.layout.activity_notes

    override val logTag: String
        get() = "MainNotesActivity"

    override val navigationMode: Int
        get() = 1


    override suspend fun collectFlows(mainScope: CoroutineScope): List<Job> {
        val jobs = ArrayList<Job>()
        // The parent's jobs are kept in the list so that the caller can cancel every collector
        // together.
        jobs.addAll(super.collectFlows(mainScope))
        jobs.add(
            mainScope.launch {
                viewModel.searchFlow.collect { notes ->
                    viewModel.isLoadingNotes.set(notes.isNullOrEmpty())
                    viewModel.isLoading.set(!notes.isNullOrEmpty())
                    viewModel.observableItemArrayList.clear()
                    if (notes != null) {
                        viewModel.observableItemArrayList.addAll(notes)
                    }
                    // The list always ends with this placeholder, even when the search returns
                    // null or nothing. Its text is empty, and its first field is the current
                    // lastTimestamp.
                    viewModel.observableItemArrayList.add(CalendarNotes2(viewModel.lastTimestamp.toString(), "", false, Calendar.getInstance(), false))
                }
            }
        )
        jobs.add(
            mainScope.launch {
                viewModel.reminderSettings.collect { reminderSettings ->
                    if (reminderSettings.reminderEnabled) {
                        // This runs in viewModelScope, so the summary update can finish even if
                        // this collector's job is cancelled first.
                        viewModel.viewModelScope.launch {
                            viewModel.updateReminderSummary()
                        }
                    } else {
                        viewModel.textColor.set(R.color.alert_text_color)
                        viewModel.titleText.set(viewModel.getString(R.string.pref_reminder_summary_not_enabled))
                    }
                }
            }
        )
        jobs.add(
            mainScope.launch {
                viewModel.currentTimeFlow.collect {
                    viewModel.lastTimestamp = it
                    // This guard is required because last() throws NoSuchElementException on an
                    // empty list. The list stays empty until the first search result arrives.
                    if (!viewModel.observableItemArrayList.isEmpty()) {
                        // Replace the trailing empty placeholder note with one for the new timestamp
                        if (viewModel.observableItemArrayList.last().notes.isEmpty()) {
                            viewModel.observableItemArrayList.removeLast()
                            viewModel.observableItemArrayList.add(
                                CalendarNotes2(it.toString(),
                                    "",
                                    false,
                                    Calendar.getInstance(),
                                    false))
                        }
                    }
                }
            }
        )
        return jobs
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = viewDataBinding as NotesBinding?
        viewModel.navigator = this


        setSupportActionBar(binding?.toolbar)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)


            val extras = intent.extras
            if (extras != null) {
                date = extras.getString("date", "")
                year = extras.getInt("year", -1)
                // If the extra is missing, this defaults to true, which affects how
                // onActivityResult reports its result.
                injectedFlag =
                    extras.getBoolean(IS_FROM_INTERACTIVE_CALENDAR_SCREEN, true)
            }
            // A missing extra, or no extras at all, leaves year at -1. The screen then closes
            // here, before the ads, list or view model are set up.
            if (year == -1) {
                Toast.makeText(
                    mContext,
                    R.string.error_occurred,
                    Toast.LENGTH_SHORT
                ).show()
                finish()
                return
            }

            supportActionBar!!.title = getString(R.string.notes)
            trackScreen("Notes Screen")
            val l = findViewById<FrameLayout>(R.id.frame_layout_adview)
            val adUnitId = myAdsHelper!!.getSpecialScreenBannerAdUnitId(this)
            loadBanner(l, adUnitId)

            binding?.recyclerView?.layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
          adapter.listener = NotesAdapterListener(this)
                adapter.notes = viewModel.dataManager.getNotesList()
            binding?.recyclerView?.adapter = adapter
            binding?.recyclerView?.addItemDecoration(HeaderItemDecoration(adapter))
            viewModel.init(year,date)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_notes_screen, menu)
        this.menu = menu
        menuItemAddNotes = menu.findItem(R.id.action_add_notes)
        menuItemAddNotes.icon = IconDrawable(
            this,
            MaterialCommunityIcons.mdi_plus
        ).colorRes(android.R.color.white).actionBarSize()
        menuItemSearch = menu.findItem(R.id.action_search)
        searchView = menuItemSearch.actionView as SearchView
        menuItemSearch.icon = IconDrawable(this, MaterialCommunityIcons.mdi_magnify).colorRes(android.R.color.white).actionBarSize()
        menuItemSearch.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // The add button is hidden during search and shown again on collapse.
                menuItemAddNotes.isVisible = false
                viewModel.setBusy(true
                )
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                menuItemAddNotes.isVisible = true
                searchView.setQuery("", false)
                viewModel.setBusy(false)

                return true
            }
        })

        // Debounced search on query text changes
        Observable.create<String> { emitter ->
            searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String): Boolean {
                    // Returning false keeps the SearchView's default submit handling.
                    return false
                }

                override fun onQueryTextChange(newText: String): Boolean {
                    emitter.onNext(newText)
                    return false
                }
            })
        }
            .filter { query -> query.isNotEmpty() }
            .debounce(250, TimeUnit.MILLISECONDS)
            .map { query -> query.trim() }
            .subscribe { query ->
                viewModel.searchNotes(query)
            }
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
            R.id.action_add_notes ->  {
                viewModel.setEditing(true)
                // The note is saved in viewModelScope, so the save does not depend on this menu
                // callback's lifetime.
                viewModel.viewModelScope.launch {
                    viewModel.saveNewNote()
                }
            }
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }


    override fun onResume() {
        super.onResume()
        if (needsRefresh) {
            // The save is rescheduled only when the pager has pages. The date key passed is empty.
            if (binding?.viewPager!!.childCount > 0) {
                viewModel.scheduleDelayedSave("", year,
                    binding?.viewPager!!.currentItem, 200
                )
            }
        }
    }




    override fun showDatePicker(
        calendar: Calendar,
        firstDayOfWeek: Int
    ) {
        val dpd = DatePickerDialog.newInstance(
            NotesDateSetListener(this, null),
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH]
        )
        val calendarMin = Calendar.getInstance()
        val calendarMax = Calendar.getInstance()
        val oldestYearMaxYear = CalendarYears.getYearRange(mContext)
        // The bounds run from January 1 of the first year in the range to December 31 of the last.
        // The time of day carries over from now.
        calendarMin[oldestYearMaxYear[0], Calendar.JANUARY] = 1
        calendarMax[oldestYearMaxYear[1], Calendar.DECEMBER] = 31
        dpd.setMaxDate(calendarMax)
        dpd.setMinDate(calendarMin)
        dpd.version = DatePickerDialog.Version.VERSION_1
        dpd.setSelectableDays(SelectableDays.toCalendarArray(viewModel.dataManager.getPickerDays()))
        dpd.setFirstDayOfWeek(firstDayOfWeek)
        dpd.show(supportFragmentManager, "notesDatePickerDialog")
    }











    override fun onActivityResult(
        requestCode: Int, resultCode: Int,
        data: Intent?
    ) {
        if (requestCode == 5571 && resultCode == Activity.RESULT_OK) {
            // With injectedFlag set, the caller receives RESULT_CANCELED. Otherwise nothing is set
            // here before closing.
            if (injectedFlag) {
                setResult(Activity.RESULT_CANCELED)
                closeScreen()
            } else {
                closeScreen()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun setupYearPages(yearArrayList: List<Int>, yearInt: Int, dateKey: String) {
        // The pager is built only once. Later calls skip this block and only re-select the page
        // and schedule the save.
        if(binding?.viewPager!!.childCount <= 0) {
            val adapter = NotesPagerAdapter(supportFragmentManager)
            val size: Int = yearArrayList.size
            for (i in 0 until size) {
                val forYear: String = yearArrayList[i].toString()
                adapter.addFragment(NotesPageFragment.forYear(yearArrayList[i]), forYear)
            }
            // Setting the limit to the page count keeps every year page alive. With five years,
            // all five fragments are retained while swiping.
            binding?.viewPager!!.offscreenPageLimit = yearArrayList.size
            binding?.viewPager!!.adapter = adapter
            binding?.viewPager!!.addOnPageChangeListener(NotesPageChangeListener(adapter,this,dateKey))
            binding?.tabLayout!!.setupWithViewPager(binding?.viewPager)
        }
        var yearToSave: Int = yearInt
        // -1 means the current year is used.
        if (yearToSave == -1) yearToSave = Calendar.getInstance()[Calendar.YEAR]
        var count = 0
        // The year's index becomes the page. With three years and the target second, the page is
        // 1. If the year is absent, the page stays where it is and that page is saved.
        for (year in yearArrayList) {
            if (yearToSave == year) { binding?.viewPager!!.currentItem = count; break }
            count++
        }
        viewModel.scheduleDelayedSave(dateKey, yearToSave, binding?.viewPager!!.currentItem, 200)
    }

    override fun setCurrentYearPage(yearPage: Int) {
        // A redundant page change is skipped when the pager is already on yearPage.
        if (binding?.viewPager!!.currentItem != yearPage) {
            binding?.viewPager!!.currentItem = yearPage
        }
    }

    override fun setSearchMenuVisible(visibleBool: Boolean) {
        menuItemSearch.isVisible = visibleBool
    }

    override fun showNoteOptions(calendarNotes2: CalendarNotes2, pos: Int) {
        DialogUtil.showOptionsDialog(this, calendarNotes2.calendar.toDateString(getString(R.string.full_date_format_pattern)),
            listOf(getString(R.string.common_edit), getString(R.string.common_delete)),
            NoteOptionsListener(this, calendarNotes2, pos)
        )
    }

    override fun refreshPageNotes(i: Int, pageIndex: Int, dateKey: String) {
        val adapter = binding?.viewPager!!.adapter as NotesPagerAdapter?
        if (adapter == null || adapter.getItem(pageIndex) == null || adapter.getItem(pageIndex) !is NotesPageFragment) return
        val empNotesPageViewPager = adapter.getItem(pageIndex) as NotesPageFragment?
        empNotesPageViewPager!!.getPresenter()?.refresh(dateKey)
    }

    override fun returnSelectedDate(calendar: Calendar) {
        AnalyticsHelper.logEvent(this, "notes", "notes_click")
        val intentPutDate = Intent()
        // The caller receives an 8-digit year-month-day string with no separators.
        intentPutDate.putExtra("calCell", DateFormatUtil.format(calendar.time, "yyyyMMdd"))
        setResult(RESULT_OK, intentPutDate)
        finish()
    }

    override fun openLogin() {
        startActivity(Screens.intent(this, Screens.LOGIN))
        closeScreen()
    }

    override fun openReminderSettings() {
        trackEvent("Notes","Reminder Settings")
        startActivity(Screens.intent(this, Screens.REMINDER_SETTINGS))
    }

    companion object {
        const val IS_FROM_INTERACTIVE_CALENDAR_SCREEN = "IS_FROM_INTERACTIVE_CALENDAR_SCREEN"

        fun startForResult(activity: Activity, year: Int, isFromInteractiveCalendarScreen: Boolean) {
            val intent = Intent(activity, MainNotesActivity::class.java)
            intent.putExtra("year", year)
            intent.putExtra(IS_FROM_INTERACTIVE_CALENDAR_SCREEN, isFromInteractiveCalendarScreen)
            // SINGLE_TOP reuses an instance already on top of the stack. The result comes back
            // under request code 5550.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            activity.startActivityForResult(intent, 5550)
        }
    }
}
