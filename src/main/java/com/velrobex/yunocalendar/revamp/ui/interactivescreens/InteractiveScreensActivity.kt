/*
 * Shows one calendar year as swipeable pages (month pages, year pages and a year overview) in a
 * ViewPager with matching tabs, and routes taps on day cells to a details view. The companion
 * launchers pass year, month, day and page-index extras and post a finish event first, so any
 * running instance closes before the new one opens. onCreate reads the extras and sets up the ads
 * and toolbar title. Each region emitted by the view model rebuilds mainScreenActionItems and
 * picks the start page, then hands off to the view model. displayMonthFragments builds the adapter
 * from those items. EventBus subscriptions are live only between onStart and onStop.
 */
package com.velrobex.yunocalendar.revamp.ui.interactivescreens

import actionitems.MainScreenActionItems
import ads.AdsHelperProvider
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.NumberPicker
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import calendarcell.CalendarCellItem
import celldetails.CalendarCellDetailsDialog
import celldetails.CalendarCellDetailsFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.joanzapata.iconify.IconDrawable
import com.joanzapata.iconify.fonts.MaterialCommunityIcons
import com.velrobex.calendardatamodel.model.CalCell
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent
import com.velrobex.yunocalendar.eventbus.GetCalendarPermission
import com.velrobex.yunocalendar.eventbus.OnZoomMenuClick
import com.velrobex.yunocalendar.model.MainScreenActionItem
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.ui.calendarcelldetails.CalendarCellDetailsActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import dagger.hilt.android.AndroidEntryPoint
import dateparsing.DateHelper
import errorreporting.ErrorReporter
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import listeners.CellClickListener
import listeners.DetailsListener
import listeners.MonthYearPickerListener
import localeutils.LocaleUtils
import monthpages.MonthPageFragment
import monthyearpicker.PickerBuilder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import permissions.CalendarPermissionHelper
import pickerlisteners.PickerListener
import tasks.MonthPageSelectedTask
import thaiformatters.BuddhistYearFormatter
import yearformatters.JapaneseEraFormatter
import yearformatters.MinguoYearFormatter
import yearoverview.YearOverviewFragment
import yearpages.YearPageFragment
import yearrange.YearRange
import databinding.InteractiveScreensBinding

/**
 * Hosts the paged year calendar and acts as the view model's navigator, receiving callbacks such
 * as displayMonthFragments, onMonthDisplayed and goBack.
 */
@AndroidEntryPoint
class InteractiveScreensActivity: Hilt_InteractiveScreensActivity(),
    CalendarCellDetailsView {

    /**
     * Entry points that build the launch intent, so callers never spell the extra keys themselves.
     */
    companion object {

        /**
         * Month is 1-based here, because it is later compared with item.month + 1 and turned back
         * into a Calendar month with month - 1. For example, start(ctx, 2024, 3, 15) opens on the
         * March 2024 page, and onMonthDisplayed then selects the 15th. The finish event is posted
         * before startActivity, so an instance that is already registered closes itself.
         */
        fun start(context: Context, year: Int, month: Int, day: Int, goBackToMainActivity: Boolean = true, isFromNotesScreen: Boolean = false) {
            val intent = Intent(context, InteractiveScreensActivity::class.java)
            intent.putExtra("year", year)
            intent.putExtra("month", month)
            intent.putExtra("day", day)
            intent.putExtra("forceGoBackToMainActivity", goBackToMainActivity)
            intent.putExtra("isFromNotesScreen", isFromNotesScreen)
            EventBus.getDefault().post(FinishActivityEvent("InteractiveScreensActivity"))
            context.startActivity(intent)
        }

        /**
         * Opens straight on page index position of the given year's page list. Day is -1, so
         * onMonthDisplayed jumps to no date. No month extra is set, so onCreate defaults it to
         * January, but a non-negative selectedItemIndex means the month search in the region
         * collector is skipped anyway. With goBackToMainActivity, a finish event addressed to
         * Main2Activity is also posted; back navigation later relaunches Main2Activity.
         */
        fun launchForItem(context: Context, year: Int, position: Int, goBackToMainActivity: Boolean) {
            val intent = Intent(context, InteractiveScreensActivity::class.java)
            intent.putExtra("selectedItemIndex", position)
            intent.putExtra("year", year)
            intent.putExtra("day", -1)
            intent.putExtra("forceGoBackToMainActivity", goBackToMainActivity)
            EventBus.getDefault().post(FinishActivityEvent("InteractiveScreensActivity"))
            if(goBackToMainActivity) {
                EventBus.getDefault().post(FinishActivityEvent("Main2Activity"))
            }
            context.startActivity(intent)
        }

    }

    override val viewModel: InteractiveScreensViewModel by viewModels()

    /**
     * Assigned in onCreate from the base class's mBinding, and only when there is no saved state.
     */
    private lateinit var binding: InteractiveScreensBinding

    /**
     * Calendar year shown on every page; 0 from the extras becomes the current year in onCreate.
     */
    var year: Int = 0
    /**
     * 1-based month whose page is chosen when no page index was passed.
     */
    var month: Int = 0
    /**
     * Day of month to select once its month is displayed; reset to -1 after that first use.
     */
    var day: Int = 0

    /**
     * When true, leaving this screen relaunches Main2Activity with NEW_TASK and SINGLE_TOP before
     * finishing.
     */
    var goBackToMain = true
    /**
     * When true, back returns RESULT_OK with the year to the caller instead of showing ads or
     * relaunching main.
     */
    var fromNotesScreen = false

    // Page shown first; -1 means the page of [month] is looked up once the items are loaded.
    var selectedItemIndex = -1

    var menu: Menu? = null
    var toolbar: Toolbar? = null
    var tabLayout: TabLayout? = null

    /**
     * Records the selection time and reacts by the type of the action item at the selected
     * position, so page positions must line up with mainScreenActionItems indices.
     */
    private val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        }

        // For types 0 and 4, the selection is only tracked, using the page title.
        override fun onPageSelected(position: Int) {
            lastPageSelectedTime = System.currentTimeMillis()
            when(mainScreenActionItems!![position].type) {
                0, 4 -> {
                    try {
                        // If the adapter is null, the cast throws NullPointerException, which is
                        // caught and reported rather than crashing the swipe.
                        val sectionsPagerAdapter = binding.viewPager.adapter as ViewPagerAdapter
                        trackEvent("InteractiveScreensActivity", "Selected Page ${sectionsPagerAdapter.pageTitles[position]}")
                    } catch (e: NullPointerException) {
                        e.printStackTrace()
                        ErrorReporter.report(e)
                    }
                }

                1 -> {
                    // Month pages get MonthPageSelectedTask after a 500 ms delay rather than at
                    // once, so a quick swipe past a page still schedules one task per selected
                    // page.
                    getDelayedHandler().postDelayed(MonthPageSelectedTask(this@InteractiveScreensActivity, position), 500)
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {

        }
    }

    /**
     * Page list for the current year and locale. Its order defines the pager order, and it is null
     * until the first region is collected, which displayMonthFragments treats as missing data.
     */
    var mainScreenActionItems: ArrayList<MainScreenActionItem>? = null

    /**
     * Latest region emitted by the view model's regionFlow.
     */
    var region: Region? = null

    /**
     * Wall-clock milliseconds of the most recent page selection.
     */
    var lastPageSelectedTime: Long = 0

    /**
     * Incremented on each cell tap that has a calCell, before the weekday-label check.
     */
    var selectedPage: Int = -1

    /**
     * Wraps the regionFlow collection so it can run inside a job launched from collectFlows.
     */
    private inner class ObserveRegionCoroutine(
        private val activity: InteractiveScreensActivity
    ) {

        inner class RegionCollector(
            private val activity: InteractiveScreensActivity
        ) : FlowCollector<Region> {
            /**
             * Every emission rebuilds the items, even when the region is unchanged. If no page
             * index was passed, it finds the first month item (type 1) whose 0-based month plus
             * one equals the 1-based month. For example, month = 3 matches the item with month 2
             * at whatever index it sits. If nothing matches, selectedItemIndex stays -1.
             */
            override suspend fun emit(
                region: Region
            ) {
                this@InteractiveScreensActivity.region = region
                activity.mainScreenActionItems = MainScreenActionItems.create(activity, activity.viewModel.dataManager.locale, activity.year)
                if(activity.selectedItemIndex == -1) {
                    var i = 0
                    for (item in activity.mainScreenActionItems!!) {
                        if(item.type == 1 && item.month + 1 == activity.month) {
                            activity.selectedItemIndex = i
                            break
                        }
                        i++
                    }
                }
                // Called after the items and start index are set, so the later page build sees
                // both.
                activity.viewModel.checkYearDataThenDisplayMonthFragments()
            }
        }

        /**
         * collect suspends for as long as the flow runs, so this only returns when the launching
         * scope is cancelled or the flow ends.
         */
        suspend fun run() {
            activity.viewModel.regionFlow.collect(
                RegionCollector(activity)
            )
        }
    }

    /**
     * Keeps the base class's jobs and adds the region collector, so the caller can cancel them all
     * together.
     */
    override suspend fun collectFlows(scope: CoroutineScope): List<Job> {
        val jobs = ArrayList<Job>()
        jobs.addAll(super.collectFlows(scope))
        jobs.add(scope.launch {
            ObserveRegionCoroutine(this@InteractiveScreensActivity).run()
        })
        return jobs
    }

    /**
     * Bridges the permission helper's result back to whatever asked for calendar access.
     */
    private inner class CalendarPermissionCallback(
        private val permission: GetCalendarPermission,
        private val activity: InteractiveScreensActivity
    ) : CalendarPermissionHelper.AddEventToCalendarCallback {

        /**
         * A denial does nothing, so the request is dropped silently.
         */
        override fun onPermissionDenied() {

        }

        override fun onPermissionGranted() {
            // Action 0 means adding an event, which is re-posted on the bus; any other action goes
            // to the view model.
            if(permission.action == 0) {
                EventBus.getDefault().post(com.velrobex.yunocalendar.eventbus.AddEventToCalendar())
            }
            else {
                activity.viewModel.onCalendarPermissionGranted()
            }
        }

    }

    /**
     * Delivered only while registered, between onStart and onStop. Requests made while finishing
     * are ignored, so no permission prompt opens over a closing screen.
     */
    @Subscribe
    fun onEvent(event: GetCalendarPermission) {
        if(!isFinishing) {
            CalendarPermissionHelper.requestCalendarPermission(mContext, CalendarPermissionCallback(event, this@InteractiveScreensActivity))
        }
    }

    /**
     * Builds and shows a month/year NumberPicker dialog seeded from the current page; the
     * PickerListener handles the chosen values.
     */
    private val monthYearPickerListener: MonthYearPickerListener = object : MonthYearPickerListener {
        override fun onPicked(monthTitle: String, chineseLunarTitle: String, hijriTitle: String) {

            val customBuilder = PickerBuilder(this@InteractiveScreensActivity)
            val locale = viewModel.dataManager.getLanguageCode()
            // Taken from the item behind the visible page, so it is 0-based; year pages may carry
            // other values, hence the clamping below.
            var currentMonth: Int =
                mainScreenActionItems!![binding.viewPager.currentItem].month
            var currentYear: Int = year
            val pickerListener = PickerListener(customBuilder, this@InteractiveScreensActivity)
            val yearRanges = YearRange.getSupportedYearRange(customBuilder.context)
            val startYear = yearRanges[0]
            val endYear = yearRanges[1]
            val calendar = Calendar.getInstance()
            customBuilder.currentMonth = calendar.get(Calendar.MONTH)
            var selectedYear = calendar.get(Calendar.YEAR)
            // A month outside -1..11 falls back to today's month, and -1 does too just below. A
            // year outside the supported range falls back to the current year.
            if (currentMonth > 11 || currentMonth < -1) {
                currentMonth = customBuilder.currentMonth
            }
            if (currentYear < startYear || currentYear > endYear) {
                currentYear = selectedYear
            }
            if (currentMonth == -1) {
                currentMonth = customBuilder.currentMonth
            }
            if (currentYear != -1) {
                selectedYear = currentYear
            }
            customBuilder.builder = AlertDialog.Builder(customBuilder.context)
            customBuilder.builder.setView(customBuilder.view)
            customBuilder.monthPicker = customBuilder.view.findViewById<View>(R.id.monthNumberPicker) as NumberPicker
            val currentCal: Calendar = Calendar.getInstance()
            // Pinned to day 1 so that setting each month below cannot roll over. For example, on
            // the 31st, setting February would otherwise land in March.
            currentCal.set(Calendar.DAY_OF_MONTH, 1)
            // Chinese locales use the numeric pattern, giving labels like "3月"; others use full
            // month names such as "March".
            val formatter: SimpleDateFormat = if(locale.contains("zh")) {
                SimpleDateFormat("M月", LocaleUtils.toLocale(locale))
            } else SimpleDateFormat("MMMM", LocaleUtils.toLocale(locale))
            val months: MutableList<String> = ArrayList()
            var i = 0
            while (i < 12) {
                currentCal.set(Calendar.MONTH, i)
                months.add(formatter.format(currentCal.time))
                i++
            }
            val sMonths = months.toTypedArray<String>()
            customBuilder.monthPicker.displayedValues = sMonths
            // Range 0..11 matches the twelve displayedValues, so the picker value is a 0-based
            // Calendar month.
            customBuilder.monthPicker.setMinValue(0)
            customBuilder.monthPicker.setMaxValue(11)
            customBuilder.yearPicker = customBuilder.view.findViewById<View>(R.id.yearNumberPicker) as NumberPicker
            customBuilder.yearPicker.setMinValue(startYear)
            customBuilder.yearPicker.setMaxValue(endYear)
            customBuilder.monthPicker.setValue(currentMonth)
            customBuilder.yearPicker.setValue(selectedYear)
            customBuilder.monthPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS)
            customBuilder.yearPicker
                .setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS)
            customBuilder.builder.setTitle(customBuilder.context
                .getString(R.string.month_year_picker_title))
            customBuilder.builder.setPositiveButton(customBuilder.context
                .getString(R.string.month_year_picker_select), pickerListener)
            customBuilder.builder.setNegativeButton(customBuilder.context
                .getString(R.string.month_year_picker_cancel), null)
            customBuilder.built = true
            customBuilder.dialog = customBuilder.builder.create()
            // Wrapping is turned off so the pickers stop at their ends instead of cycling from
            // December to January or from the last year to the first.
            customBuilder.monthPicker.setWrapSelectorWheel(false)
            customBuilder.yearPicker.setWrapSelectorWheel(false)
            customBuilder.show()
        }
    }

    /**
     * Routes a day tap to one of three places: the inline details pane if it is visible, a
     * separate activity in multi-window mode, or a dialog otherwise.
     */
    private val cellClickListener: CellClickListener = object : CellClickListener {
        override fun onClick(t: CalendarCellItem, position: Int) {
            // Taps on items with no calCell are ignored; weekday header cells are ignored just
            // below.
            val calCell = t.calCell ?: return
            selectedPage++
            if (calCell.type == CalCell.VIEW_TYPE_WEEKDAY_LABEL) {
                return
            }
            val summaryFrame: View = requireViewById(R.id.frame_layout_details)
            // A visible pane means the two-pane layout is in use. Each tap replaces the pane's
            // fragment and adds a back-stack entry, so back steps through earlier details.
            if (summaryFrame.visibility == View.VISIBLE) {
                val manager = supportFragmentManager
                val transaction = manager.beginTransaction()
                transaction.replace(
                    R.id.frame_layout_details,
                    CalendarCellDetailsFragment.create(t),
                    null
                )
                transaction.addToBackStack(null)
                transaction.commit()
            } else {
                // In multi-window mode, the cell is passed to CalendarCellDetailsActivity as Gson
                // JSON and launched into the adjacent window.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
                    val intent: Intent =
                        Intent(this@InteractiveScreensActivity, CalendarCellDetailsActivity::class.java)
                    intent.putExtra("calendarCellData", Gson().toJson(t))
                    intent.addFlags(
                        Intent.FLAG_ACTIVITY_LAUNCH_ADJACENT
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                    )
                    startActivity(intent)
                } else {
                    val manager = supportFragmentManager
                    try {
                        val transaction = manager.beginTransaction()
                        // The tag lookup keeps a second quick tap from stacking another dialog
                        // while one is shown.
                        val prev = manager.findFragmentByTag("CalCellDetailsDFrgmt")
                        if (prev == null) {
                            transaction.addToBackStack(null)
                            val calCellDetailsFragment = CalendarCellDetailsDialog()
                            val calendarCellDetailsBundle = Bundle()
                            calendarCellDetailsBundle.putString("calendarCellData", Gson().toJson(t))
                            calendarCellDetailsBundle.putInt("calendarCellPosition", position)
                            calCellDetailsFragment.arguments = calendarCellDetailsBundle
                            calCellDetailsFragment.setStyle(
                                DialogFragment.STYLE_NORMAL,
                                R.style.CalendarCellDetailsDialog
                            )
                            calCellDetailsFragment.show(transaction, "CalCellDetailsDFrgmt")
                        }
                    } catch (exception: IllegalStateException) {
                        exception.printStackTrace()
                    }
                }
            }
        }
    }

    private val detailsListener: DetailsListener = object : DetailsListener {

    }

    override fun getScreenName() = "InteractiveScreensAct"

    override val layoutId = R.layout.activity_interactive_screens

    override fun getBindingVariable() = 1

    override fun provideViewModel() = viewModel

    /**
     * The first display of the launch month with a pending day selects that day and then clears
     * day, so later redisplays do not jump again. For example, year 2024, month 3, day 15 gives 15
     * March (Calendar month 2). Otherwise, in landscape two-pane mode with the pane visible, it
     * shows today if today is in the displayed month, or else day 1 of that month.
     */
    override fun onMonthDisplayed(year: Int, month: Int) {
        if (this.year == year && this.month == month && this.day != -1) {
            val calendar = Calendar.getInstance()
            calendar[Calendar.YEAR] = year
            calendar[Calendar.MONTH] = month - 1
            calendar[Calendar.DAY_OF_MONTH] = this.day
            this.day = -1
            viewModel.showDate(year, calendar)

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && !isInMultiWindowMode &&  !resources.getBoolean(R.bool.portrait_only)
            && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val summaryFrame: View = requireViewById(R.id.frame_layout_details)

            if (summaryFrame.visibility == View.VISIBLE) {
                val lastOpenCal: Calendar = Calendar.getInstance()
                // For example, if today is 10 June 2024 and March 2024 is displayed, the pane
                // shows 1 March; if June 2024 is displayed, it shows today.
                if (lastOpenCal[Calendar.YEAR] != year || lastOpenCal[Calendar.MONTH] != month - 1) {
                    lastOpenCal[Calendar.YEAR] = year
                    lastOpenCal[Calendar.MONTH] = month - 1
                    lastOpenCal[Calendar.DAY_OF_MONTH] = 1
                }
                this.viewModel.showDate(year, lastOpenCal)
            }
        }
    }

    /**
     * Cell taps that arrive through the view model take the same route as taps from the pages.
     */
    override fun onCalendarCellClick(calendarCellItem: CalendarCellItem, position: Int) {
        cellClickListener.onClick(calendarCellItem, position)
    }

    /**
     * Coming from notes, the year is returned to the caller. Otherwise a due interstitial takes
     * priority and this call does not finish; without an ad, it optionally relaunches main and
     * finishes.
     */
    override fun onBackPressed() {
        if(fromNotesScreen) {
            val data = Intent()
            data.putExtra("year", year)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            if (shouldShowInterstitialAd()) {
                showInterstitialAd()
            } else {
                if (goBackToMain) {
                    val intent: Intent = Intent(mContext, Main2Activity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    startActivity(intent)
                }
                finish()
            }
        }
    }

    /**
     * The orientation is stored before super is called. The details pane is disabled in
     * multi-window mode, where taps open the adjacent activity instead.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        timber.log.Timber.d("onConfigurationChanged newConfig orientation: ${newConfig.orientation}")
        viewModel.orientation = newConfig.orientation
        super.onConfigurationChanged(newConfig)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            viewModel.setDetailsPaneEnabled(false)
        } else {
            viewModel.setDetailsPaneEnabled(true)
        }
    }

    /**
     * Same exit as back but without the notes result or the interstitial check.
     */
    override fun goBack() {
        if(goBackToMain) {
            val intent: Intent = Intent(mContext, Main2Activity::class.java)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
        } else {
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if(requestCode == 5550) {
            // 0 is Activity.RESULT_CANCELED and is treated as missing data.
            if (resultCode == 0) {
                onMissingData()
            } else if (data != null && resultCode == Activity.RESULT_OK) {
                val bundle = data.extras
                // The result carries a date string in yyyyMMdd form; an absent or empty value
                // leaves the screen unchanged.
                val result = bundle?.getString("calCell", "") ?: ""
                if(!TextUtils.isEmpty(result)) {
                    val date = DateHelper.parse(result, "yyyyMMdd")
                    val calendar = DateHelper.toCalendar(date)
                    // The items are rebuilt locally so the field is untouched. The page search
                    // compares the 0-based Calendar month directly, so "20240315" matches the item
                    // with month 2. With no match, it falls back to page 0.
                    val localizedMainScreenActionItems =
                        MainScreenActionItems.create(this, viewModel.dataManager.locale, year)
                    var targetPagePosition = 0
                    for (i in localizedMainScreenActionItems.indices) {
                        if(localizedMainScreenActionItems[i].type == 1 && localizedMainScreenActionItems[i].month == calendar.get(Calendar.MONTH)) {
                            targetPagePosition = i
                            break
                        }
                    }
                    binding.viewPager.currentItem = targetPagePosition
                    // A date in another year restarts this screen for that year, with the month
                    // converted back to 1-based and no transition animation. The same year just
                    // selects the date in place.
                    if(year != calendar.get(Calendar.YEAR)) {
                        finish()
                        overridePendingTransition(0, 0)
                        start(this, calendar[Calendar.YEAR], calendar[Calendar.MONTH] + 1, calendar[Calendar.DAY_OF_MONTH], goBackToMain, false)
                    } else {
                        viewModel.showDate(year, calendar)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        timber.log.Timber.d("onCreate")


        super.onCreate(savedInstanceState)

        // Any restore from saved state sends the user back to Main2Activity and finishes this
        // screen, so it never rebuilds its pages from restored state.
        if(savedInstanceState != null) {
            timber.log.Timber.d("savedInstanceState != null, finishing InteractiveScreenActivity")
            val intent: Intent = Intent(this, Main2Activity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            startActivity(intent)
            finish()
            return
        }

        binding = mBinding as InteractiveScreensBinding

        // Set before anything else reaches the view model, so its callbacks have a navigator.
        viewModel.navigator = this

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode) {
            viewModel.setDetailsPaneEnabled(false)
        } else {
            viewModel.setDetailsPaneEnabled(true)
        }

        val bundle = intent.extras

        // Absent int extras read as 0; year and month are then defaulted below, while
        // selectedItemIndex defaults to -1.
        if(bundle != null) {
            year = bundle.getInt("year")
            month = bundle.getInt("month")
            day = bundle.getInt("day")
            goBackToMain = bundle.getBoolean("forceGoBackToMainActivity", true)
            fromNotesScreen = bundle.getBoolean("isFromNotesScreen", false)
            selectedItemIndex = bundle.getInt("selectedItemIndex", -1)
        }

        if(year == 0) {
            year = Calendar.getInstance()[Calendar.YEAR]
        }

        if(month == 0) {
            month = 1 //Default to January.
        }

        val adView = findViewById<FrameLayout>(R.id.frame_layout_adview)

        // The ads helper must be set up before this screen opens; the !! throws otherwise.
        val bannerAdUnitId = AdsHelperProvider.myAdsHelper!!.getInteractiveCalendarBannerAdUnitId(this)

        setupBannerAd(adView, bannerAdUnitId)

        val interstitialAdUnitId = AdsHelperProvider.myAdsHelper!!.getInteractiveCalendarInterstitialAdUnitId(this)

        setupInterstitialAd(interstitialAdUnitId)

        toolbar = binding.toolbar

        if("japan".contains("japan")) {
            // The title is the year followed by the era of both 1 January 00:00 and 31 December
            // 23:59:59.999 in GMT+9. When the two differ in a year where the era changes, both are
            // shown separated by a slash; otherwise one is shown.
            var toolbarTitle = "$year ("
            val startDate = Calendar.getInstance()
            startDate.timeZone = TimeZone.getTimeZone("GMT+9")
            startDate[Calendar.YEAR] = year
            startDate[Calendar.DAY_OF_YEAR] = 1
            startDate[Calendar.HOUR_OF_DAY] = 0
            startDate[Calendar.MINUTE] = 0
            startDate[Calendar.SECOND] = 0
            startDate[Calendar.MILLISECOND] = 0

            val endDate = Calendar.getInstance()
            endDate.timeZone = TimeZone.getTimeZone("GMT+9")
            endDate[Calendar.YEAR] = year
            endDate[Calendar.MONTH] = 11
            endDate[Calendar.DAY_OF_MONTH] = 31
            endDate[Calendar.HOUR_OF_DAY] = 23
            endDate[Calendar.MINUTE] = 59
            endDate[Calendar.SECOND] = 59
            endDate[Calendar.MILLISECOND] = 999

            val startDateJapanEra = JapaneseEraFormatter.format(startDate, mContext)
            val endDateJapanEra = JapaneseEraFormatter.format(endDate, mContext)

            toolbarTitle += if(startDateJapanEra.equals(endDateJapanEra, ignoreCase = true)) {
                startDateJapanEra
            } else {
                "$startDateJapanEra/$endDateJapanEra"
            }
            toolbar!!.title = "$toolbarTitle)"
        }
        else if("japan".contains("taiwan") && viewModel.dataManager.getLanguageCode().contains("zh")) {
            // The Minguo year is added only when the language code contains zh.
            toolbar!!.title = "$year (${MinguoYearFormatter.format(year, mContext)})"
        }
        else if("japan".contains("thailand")) {
            toolbar!!.title = "$year/${BuddhistYearFormatter.format(year, mContext)}"
        }
        else {
            toolbar!!.title = year.toString()
        }

        setSupportActionBar(toolbar)

        val actionBar = supportActionBar

        actionBar?.setDisplayHomeAsUpEnabled(true)

        // Set to true here and set back to false at the end of displayMonthFragments, once the
        // pages and tabs exist.
        binding.viewPager.fixed = true

    }

    @SuppressLint("RestrictedApi")
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.interactive_screens, menu)
        // Kept so other code can reach the menu items after inflation.
        this.menu = menu

        // Each action icon is drawn as a white icon-font drawable sized for the action bar.
        val shareItem = menu.findItem(R.id.menu_share)
        shareItem.icon = IconDrawable(mContext, MaterialCommunityIcons.mdi_share_variant)
                .colorRes(android.R.color.white)
                .actionBarSize()


        val notesItem = menu.findItem(R.id.menu_notes)
        notesItem.icon = IconDrawable(mContext, MaterialCommunityIcons.mdi_note_text)
                .colorRes(android.R.color.white)
                .actionBarSize()



        val zoomItem = menu.findItem(R.id.menu_zoom)
        zoomItem.icon = IconDrawable(mContext, MaterialCommunityIcons.mdi_magnify_plus)
                .colorRes(android.R.color.white)
                .actionBarSize()

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        return if (id == R.id.menu_share) {
            trackEvent("Interactive ViewPager Screen", "Event: Share")
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getString(R.string.dynamic_link)))
            startActivity(Intent.createChooser(shareIntent, getString(R.string.share_dialog_title)))
            true
        } else if(id == R.id.menu_zoom) {
            val currentItem = binding.viewPager.currentItem
            EventBus.getDefault().post(OnZoomMenuClick(currentItem))
            true
        } else if(id == R.id.menu_notes) {
            // Opens notes for this year and expects a result back.
            MainNotesActivity.startForResult(this, year, true)
            true
        } else if (id == android.R.id.home) {
            // The Up arrow takes the same path as the system back button, including the ad and
            // notes handling.
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onStart() {
        super.onStart()
        // Registration is guarded because EventBus throws when the same subscriber is registered
        // twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onStop() {
        // The dialog loading job is cancelled before unregistering, so it does not keep running
        // while the screen is stopped.
        viewModel.cancelDialogLoadingJob()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onStop()
    }

    /**
     * Finish requests for other activity names are ignored. This is how start and launchForItem
     * close an existing instance before opening a new one.
     */
    @Subscribe
    fun onEvent(event: FinishActivityEvent) {
        if(event.activityName.equals("InteractiveScreensActivity", ignoreCase = true)) {
            if(isFinishing) {
                return
            }
            finish()
        }
    }

    /**
     * Holds the pages and their tab titles in two parallel lists, indexed by pager position.
     */
    private inner class ViewPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

        val fragments: MutableList<Fragment> = ArrayList()
        val pageTitles: MutableList<String> = ArrayList()

        override fun getItem(position: Int) : Fragment {
            return fragments[position]
        }

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return pageTitles[position]
        }

        /**
         * The fragment manager may hand back an existing fragment instead of the one built in
         * displayMonthFragments. The list slot is overwritten so later lookups hit the attached
         * instance.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val fragment = super.instantiateItem(container, position) as Fragment
            fragments[position] = fragment
            return fragment
        }

        /**
         * The fragment and title are appended together, so the two lists stay the same length.
         */
        fun addPage(fragment: Fragment, title: String) {
            fragments.add(fragment)
            pageTitles.add(title)
        }
    }

    /**
     * Builds a fresh adapter from mainScreenActionItems, passing each page its list index i, then
     * selects the start page and links the tabs.
     */
    override fun displayMonthFragments() {
        timber.log.Timber.d("displayMonthFragments()")

        // On a reset, the old tabs, pager views and adapter lists are cleared before the rebuild.
        if(shouldResetPages) {
            timber.log.Timber.d("exiting displayMonthFragments()")
            if(tabLayout != null && tabLayout!!.tabCount > 0) {
                tabLayout!!.removeAllTabs()
            }
            binding.viewPager.removeAllViews()
            if(binding.viewPager.adapter != null) {
                (binding.viewPager.adapter as ViewPagerAdapter).fragments.clear()
                (binding.viewPager.adapter as ViewPagerAdapter).pageTitles.clear()
            }

        }

        val viewPager = binding.viewPager

        // Null items mean no region has been collected yet, so onMissingData runs instead of the
        // build.
        if (mainScreenActionItems == null) {
            onMissingData()
        } else {
            if(viewPager.adapter != null) {
                (viewPager.adapter as ViewPagerAdapter).fragments.clear()
                (viewPager.adapter as ViewPagerAdapter).pageTitles.clear()
            }
            val sectionsPagerAdapter = ViewPagerAdapter(supportFragmentManager)
            var i = 0
            for(mainScreenActionItem in mainScreenActionItems!!) {
                val title = mainScreenActionItem.displayText
                when (mainScreenActionItem.type) {
                    // Types 2 and 3 both make year pages and differ only in the boolean flag
                    // passed.
                    2 -> {
                        val fragment = YearPageFragment.newInstance(mainScreenActionItem.year, false, i)
                        fragment.cellClickListener = cellClickListener
                        sectionsPagerAdapter.addPage(fragment, title)
                    }
                    3 -> {
                        val fragment = YearPageFragment.newInstance(mainScreenActionItem.year, true, i)
                        fragment.cellClickListener = cellClickListener
                        sectionsPagerAdapter.addPage(fragment, title)
                    }
                    1 -> {
                        // Only the month page at selectedItemIndex gets true for its first flag;
                        // months are passed 1-based.
                        val fragment = if(i == selectedItemIndex) {
                            MonthPageFragment.newInstance(mainScreenActionItem.year, mainScreenActionItem.month + 1, true, false, i)
                        } else {
                            MonthPageFragment.newInstance(mainScreenActionItem.year, mainScreenActionItem.month + 1, false, false, i)
                        }
                        fragment.monthYearPickerListener = monthYearPickerListener
                        timber.log.Timber.d("InteractiveScreensActivity setCellActionListener")
                        fragment.cellActionListener = cellClickListener
                        fragment.detailsListener = detailsListener
                        sectionsPagerAdapter.addPage(fragment, title)
                    }
                    // Year overview pages get no click listeners.
                    4 -> {
                        val fragment = YearOverviewFragment.newInstance(mainScreenActionItem.year, i)
                        sectionsPagerAdapter.addPage(fragment, title)
                    }
                }
                i++
            }
            // A limit equal to the page count keeps every page alive on either side, so swiping
            // never recreates fragments.
            viewPager.offscreenPageLimit = mainScreenActionItems!!.size
            viewPager.adapter = sectionsPagerAdapter
            // The listener is removed before it is added, so repeated builds do not register it
            // twice.
            viewPager.removeOnPageChangeListener(pageChangeListener)
            viewPager.addOnPageChangeListener(pageChangeListener)
        }

        binding.viewPager.currentItem = selectedItemIndex
        // The pager does not report a selection for the page it already shows, so page 0 is
        // selected by calling onPageSelected directly.
        if(selectedItemIndex == 0) {
            pageChangeListener.onPageSelected(0)
        }

        tabLayout = binding.tabLayout
        // The tabs take their labels from getPageTitle, so they mirror pageTitles.
        tabLayout!!.setupWithViewPager(binding.viewPager)
        binding.viewPager.fixed = false
    }

}
