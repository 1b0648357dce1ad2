package com.velrobex.yunocalendar.revamp.ui.main

import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import android.app.Activity
import android.app.TimePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import androidx.navigation.compose.rememberNavController
import androidx.work.Data
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import ads.AdsState
import alerts.AlertType
import app.calendar.data.BackupRestoreCoroutine
import app.calendar.data.CalendarRepository
import app.calendar.loaders.Main2Navigator
import app.calendar.loaders.Main2ViewModel
import app.calendar.loaders.MainView
import app.calendar.loaders.SchedulesPage
import app.calendar.loaders.UploadCallbacks
import app.calendar.loaders.YearsPage
import app.calendar.loaders.backupUploader
import app.calendar.loaders.dismissAppRestrictionWarning
import app.calendar.loaders.getLatestAppVersion
import app.calendar.text.StringResource
import app.calendar.text.TextItem
import app.calendar.text.UiText
import calendar.ui.CalendarContent
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.eventbus.FinishActivityEvent
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.job.SubscribePushNotificationReminderTopicWorker
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem
import com.velrobex.yunocalendar.revamp.ui.notes.MainNotesActivity
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity
import dateparsing.DateHelper
import handlers.OverlayHandler
import inventory.InventoryHelper
import inventory.RestorePurchaseListener
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate
import main.NavigationSource
import navigation.NavControllerNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import overlay.OverlayUiState
import prefs.PreferenceUtils
import rating.RateDialog

/**
 * The main screen: the drawer, the alerts and the home, years, schedules and discover pages
 * (CalendarContent's main-screen body with the home nav graph), and everything the screen's
 * parts, its view model and the other screens ask of it (opening days, months and screens,
 * dialogs, backups, purchases, the reminder topic).
 */
class Main2Activity : BaseAuthIapAdsComposeActivity<Main2ViewModel>(), Main2Navigator, MainView, OverlayHandler {

    override val viewModel: Main2ViewModel by viewModels()

    /** The screen analytics calls this screen by (the page shown sets it). */
    @JvmField
    var currentScreenName: String = "Main Screen"

    /** The screen name the onboarding sets. */
    var screenName: String? = null

    /** The text the app is shared with. */
    @JvmField
    var shareText: String = ""

    /** The remove-ads product. */
    @JvmField
    var removeAdsProductId: String? = null

    /** Whether the ad banner is shown. */
    var isBannerVisible: Boolean = true
        private set

    /** The onboarding form's fields (the onboarding view model reads them). */
    var formName: String? = null
    var formBookingDate: String? = null
    var formEmailAddress: String? = null
    var formPhoneNumber: String? = null

    /** Opens the notes and settings screens. */
    val screenNavigator = ScreenNavigator()

    /** Saves the notes-and-birthdays backup to the file the user picks. */
    lateinit var backupLauncher: ActivityResultLauncher<String>

    /** Restores a backup from the document the user picks. */
    lateinit var restoreLauncher: ActivityResultLauncher<Intent>

    /** Shares (the chooser returns here). */
    lateinit var shareLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        launchCount++
        backupLauncher = registerForActivityResult(ActivityResultContracts.CreateDocument("application/json")) { uri ->
            if (uri != null) {
                showLoading()
                lifecycleScope.launch { viewModel.backupUploader(uri) }
            }
        }
        restoreLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            result.data?.data?.let { restoreBackup(it) }
        }
        shareLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        super.onCreate(savedInstanceState)
        shareText = getString(R.string.share_app_text, getString(R.string.app_name))
        removeAdsProductId = removeAdsSku
        RateDialog.recordLaunch(this)
        viewModel.updateTodayDate()
        viewModel.updateYearRange(false)
        lifecycleScope.launch {
            viewModel.buildAlerts()
            viewModel.checkAppUpdate()
            viewModel.checkRatingPrompt()
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        // The billing stand-in answers whether remove-ads was bought; ads show until it was.
        viewModel.shouldShowAds = if (isRemoveAdsPurchased()) AdsState.NO else AdsState.YES
        viewModel.refreshProfile()
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Composable
    override fun ScreenContent(viewModel: Main2ViewModel) {
        val navController = rememberNavController()
        getNavHolder().navController = navController
        // The main-screen body (drawer, home nav graph, overlay): CalendarContent's body 2.
        CalendarContent(
            viewModel, navController, { viewModel.closeOverlay() }, false, this, { refreshHome() },
            YearsPage(viewModel), SchedulesPage(viewModel), false
        ).invoke(currentComposer, 0)
    }

    //region the view model and navigation

    fun getMainViewModel(): Main2ViewModel = viewModel

    /** The holder of the NavHost's controller (the object graph's one). */
    fun getNavHolder(): NavControllerNavigator = viewModel.navControllerNavigator

    fun navigationState(): NavControllerNavigator = getNavHolder()

    fun getActivityContext(): Context = this

    private fun navigate(route: String) {
        val navController = getNavHolder().navController ?: return
        navController.navigate(route) {
            popUpTo(ROUTES[0]) { saveState = true }
            launchSingleTop = true
            restoreState = true
        }
    }

    /**
     * Opens page [page] (0 home, 1 years, 2 schedules, 3 discover); on the years page [subPage] 0
     * or 1 picks the months or years tab.
     */
    fun openPage(animate: Boolean, replace: Boolean, page: Int, subPage: Int, source: NavigationSource) {
        val route = ROUTES.getOrNull(page) ?: return
        logEvent("Main Screen", "Open $route from ${source.name}")
        if (page == 1 && subPage in 0..1) viewModel.selectedIndex.value = subPage
        navigate(route)
    }

    /** Opens the schedules page. */
    fun showSecondaryPage() = navigate(ROUTES[2])

    /** The festival list: the year's holidays and festivals on the schedules page. */
    fun openFestivalList() = navigate(ROUTES[2])

    /** Shows [month] (1-based) of [year] on the months tab. */
    fun openMonth(year: Int, month: Int) {
        viewModel.shownMonth.value = Pair(year, month)
        viewModel.selectedIndex.value = 0
        navigate(ROUTES[1])
    }

    /** Opens the day ([month] 1-based) on the interactive screen. */
    override fun openDay(year: Int, month: Int, day: Int) {
        val intent = Screens.intent(this, Screens.INTERACTIVE)
            .putExtra("year", year)
            .putExtra("month", month)
            .putExtra("day", day)
            .putExtra("forceGoBackToMainActivity", true)
            .putExtra("isFromNotesScreen", false)
        startActivity(intent)
    }

    fun openFestDay(item: FestDayItem) = openDay(item.year, item.month, item.day)

    /** A note's date picked on the notes screen (request 5550, "calCell" yyyyMMdd) opens that day. */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val cell = data?.getStringExtra("calCell")
        if (requestCode == 5550 && resultCode == Activity.RESULT_OK && !cell.isNullOrEmpty()) {
            val day = DateHelper.toCalendar(DateHelper.parse(cell, "yyyyMMdd"))
            openDay(day[Calendar.YEAR], day[Calendar.MONTH] + 1, day[Calendar.DAY_OF_MONTH])
        }
    }

    fun showFestivalDetail(item: FestDayItem) = showInfoDialog(item.title.orEmpty(), item.dateText)

    /** The account screen for a signed-in user, else the login screen (as the settings screen decides). */
    fun openAccount() = if (viewModel.isLoggedIn()) startActivity(Screens.intent(this, Screens.ACCOUNT)) else LoginActivity.start(this)

    /** Lets the user pick the region whose calendar data is shown. */
    fun openRegionSelector() {
        val repository = viewModel.dataManager as CalendarRepository
        val regions = repository.mGzJsonHelper.getRegions()
        val language = repository.getLanguageCode()
        val names = regions.map { region ->
            (region.names.firstOrNull { it.lang == language } ?: region.names.firstOrNull { it.lang == "en" })?.title ?: region.id
        }
        showSelectionDialog(StringResource(R.string.drawer_region), names.map { TextItem(it) }) { index ->
            regions.getOrNull(index)?.let { onRegionSelected(Region(it.id, it.id, names[index])) }
        }
    }

    fun onRegionSelected(region: Region) {
        val repository = viewModel.dataManager as CalendarRepository
        repository.regionDataRepository.setRegion(region)
        lifecycleScope.launch {
            repository.setCalendarSetting(region.id)
            refreshHome()
        }
    }

    /** Shows [date] converted into the calendars the app knows. */
    fun showConvertedDate(date: LocalDate) = viewModel.showConvertedDate(date)

    /** Reads home's data again. */
    fun refreshHome() {
        viewModel.updateTodayDate()
        viewModel.loadFestivals(true)
        viewModel.refreshProfile()
        lifecycleScope.launch { viewModel.buildAlerts() }
    }

    override fun openUrl(url: String) {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
    //endregion

    //region dialogs

    fun isActivityValid(activity: Activity): Boolean = !activity.isFinishing && !activity.isDestroyed

    fun showInfoDialog(title: String, description: String) = showMessageDialog(title, description)

    fun showConfirmationDialog(
        title: UiText,
        subtitle: UiText?,
        message: UiText,
        ok: UiText,
        cancel: UiText?,
        onPositive: (() -> Unit)?,
        onNegative: (() -> Unit)?,
        cancelable: Boolean
    ) = showAlertDialog(title, subtitle, message, ok, cancel, onPositive, onNegative, cancelable)

    fun showOptionsDialog(title: UiText?, items: List<UiText>, callback: (Int) -> Unit) =
        showSelectionDialog(title ?: TextItem(""), items, callback)

    /** Asks to restore the remove-ads purchase; [callbacks] hear the result. */
    fun showUploadDialog(callbacks: UploadCallbacks) {
        val sku = removeAdsProductId ?: return
        showConfirmDialog(getString(R.string.drawer_restore_purchase), getString(R.string.restore_purchase_message), getString(android.R.string.ok), getString(android.R.string.cancel), {
            showLoading()
            InventoryHelper.getInstance().restorePurchase(this, sku, object : RestorePurchaseListener {
                override fun onRestorePurchaseSuccess(isStillUnderGracePeriod: Boolean) {
                    callbacks.onResult(sku, "", true)
                }

                override fun onNoPurchaseFound() {
                    hideLoading()
                    showMessage(getString(R.string.restore_purchase_none))
                    callbacks.onCancelled()
                }
            }, true)
        }, null)
    }

    /** Asks to save the notes and birthdays to a file. */
    fun showBackupDialog() {
        showConfirmDialog(getString(R.string.backup_dialog_title), getString(R.string.backup_dialog_message), getString(android.R.string.ok), getString(android.R.string.cancel), {
            val stamp = SimpleDateFormat("yyyy_MM_dd_HH_mm_ss", Locale.US).format(Date())
            backupLauncher.launch("c2u_notes_birthday_backup_$stamp.json")
        }, null)
    }

    /** Asks whether to restore a backup file; the listeners hear the answer. */
    fun showRestoreDialog(positive: DialogInterface.OnClickListener?, negative: DialogInterface.OnClickListener?) {
        showConfirmDialog(getString(R.string.restore_dialog_title), getString(R.string.restore_dialog_message), getString(android.R.string.ok), getString(android.R.string.cancel),
            { positive?.onClick(null, DialogInterface.BUTTON_POSITIVE) },
            { negative?.onClick(null, DialogInterface.BUTTON_NEGATIVE) })
    }

    /**
     * Lets the user pick the daily reminder time (starting at [time], "HH:mm"); the push topic
     * then follows it ([previousTopic] is left, as a topic when [previousTopicRawAlready] is set).
     */
    fun showReminderTimeDialog(time: String, previousTopic: String, previousTopicRawAlready: Boolean) {
        val hour = time.substringBefore(':').toIntOrNull() ?: 9
        val minute = time.substringAfter(':', "0").toIntOrNull() ?: 0
        TimePickerDialog(this, { _, h, m ->
            val picked = String.format(Locale.US, "%02d:%02d", h, m)
            lifecycleScope.launch {
                (viewModel.dataManager as CalendarRepository).reminderSettingsPreferencesRepository.setReminderTime(picked)
                subscribeReminderTopic(picked, previousTopic, previousTopicRawAlready)
            }
        }, hour, minute, true).show()
    }

    private fun restoreBackup(uri: Uri) {
        showLoading()
        lifecycleScope.launch {
            try {
                BackupRestoreCoroutine(viewModel.dataManager as CalendarRepository, uri)()
                hideLoading()
                showInfoDialog(getString(R.string.restore_done_title), getString(R.string.restore_done_message))
                refreshHome()
            } catch (e: Exception) {
                hideLoading()
                onError(e)
            }
        }
    }
    //endregion

    //region reminders, purchases, rating, banner

    /**
     * Subscribes to the push topic of the daily reminder at [reminderTime] ("HH:mm", local time)
     * and leaves [previousTopic] (a reminder time, or a topic already when
     * [previousTopicRawAlready]).
     */
    fun subscribeReminderTopic(reminderTime: String, previousTopic: String, previousTopicRawAlready: Boolean) {
        val previous = when {
            previousTopic.isBlank() -> ""
            previousTopicRawAlready -> previousTopic
            else -> reminderTopic(previousTopic)
        }
        val input = Data.Builder().putString("topic", reminderTopic(reminderTime)).putString("prev_topic", previous).build()
        val request = OneTimeWorkRequest.Builder(SubscribePushNotificationReminderTopicWorker::class.java).setInputData(input).build()
        WorkManager.getInstance(applicationContext).enqueue(request)
    }

    fun onPurchaseCompleted() {
        hideLoading()
        viewModel.shouldShowAds = AdsState.NO
        viewModel.onPremiumActivated()
        logEvent("In App Purchase", "Remove Ads Purchased")
    }

    fun onPurchaseFlowEnded() = hideLoading()

    override fun onOrderIdUpdated() = showMessage(getString(R.string.order_id_updated))

    fun onRateApp() = openUrl("market://details?id=$packageName")

    fun onMoreAppsClosed() = logEvent("Drawer", "More Apps Closed")

    fun setBannerVisible(visible: Boolean) {
        isBannerVisible = visible
    }
    //endregion

    //region alerts and announcements

    override fun onAnnouncementClick() = openRegionSelector()

    override fun onAlertClick(type: AlertType) {
        when (type) {
            AlertType.APP_UPDATE -> viewModel.dataManager.getLatestAppVersion()?.let { openUrl(it.third) }
            AlertType.DATA_UPDATE -> updateCalendarData()
            AlertType.REQUEST_EXACT_ALARM_PERMISSION ->
                startActivity(Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM, Uri.parse("package:$packageName")))
            AlertType.UNUSED_APP_RESTRICTION_WARNING ->
                startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:$packageName")))
            AlertType.SETUP_REMINDER -> startActivity(Screens.intent(this, Screens.REMINDER_SETTINGS))
            AlertType.REFERRAL -> startActivity(Screens.intent(this, Screens.REFERRAL))
        }
    }

    override fun onAlertDismiss(type: AlertType) {
        when (type) {
            AlertType.DATA_UPDATE -> viewModel.isDataUpdateChecked = true
            AlertType.SETUP_REMINDER -> PreferenceUtils.putBoolean(this, "ASKED_ABOUT_REMINDER_SETTINGS_V3", true)
            AlertType.UNUSED_APP_RESTRICTION_WARNING -> viewModel.dataManager.dismissAppRestrictionWarning()
            else -> {}
        }
        lifecycleScope.launch { viewModel.buildAlerts() }
    }

    /** Downloads the newer calendar data, then shows home with it. */
    private fun updateCalendarData() {
        showLoading()
        lifecycleScope.launch {
            try {
                (viewModel.dataManager as CalendarRepository).refreshCalendarData()
                viewModel.isDataUpdateChecked = true
                hideLoading()
                showMessage(getString(R.string.main_data_updated))
                refreshHome()
            } catch (e: Exception) {
                hideLoading()
                viewModel.handleError(e)
            }
        }
    }
    //endregion

    //region onboarding

    fun onOnboardingStarted() = logEvent("On Boarding", "Started")

    fun onOnboardingReset() {
        formName = null
        formBookingDate = null
        formEmailAddress = null
        formPhoneNumber = null
    }

    fun onStartupChecked() = refreshHome()
    //endregion

    //region events

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShowLoginState(event: ShowLoginStateEvent) {
        showMessage(event.message.asString(this))
        viewModel.refreshProfile()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateDrawerHeader(event: UpdateDrawerHeaderEvent) = viewModel.refreshProfile()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFinishActivity(event: FinishActivityEvent) {
        if (event.activityName == "Main2Activity") finish()
    }
    //endregion

    override fun shareOverlay(state: OverlayUiState) {
        val text = (listOf(state.title) + state.lines).joinToString("\n")
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        shareLauncher.launch(Intent.createChooser(send, getString(R.string.drawer_share)))
    }

    /** Opens the notes and settings screens. */
    inner class ScreenNavigator {
        fun openNotes(args: Any?) = MainNotesActivity.startForResult(this@Main2Activity, Calendar.getInstance().get(Calendar.YEAR), false)

        fun openSettings(args: Any?) = startActivity(Screens.intent(this@Main2Activity, Screens.SETTINGS))
    }

    companion object {
        /** The routes of the home nav graph, in page order. */
        @JvmField
        val ROUTES = listOf("home", "years", "schedules", "discover")

        /** How often the main screen was created in this process. */
        @JvmField
        var launchCount: Int = 0

        /** The state the drawer callbacks read. */
        @JvmField
        var stateFlag: Int = 0

        /** The push topic of a daily reminder at [time] ("HH:mm", local): the UTC time, "reminder_HHmm". */
        @JvmStatic
        fun reminderTopic(time: String): String {
            val local = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, time.substringBefore(':').toIntOrNull() ?: 0)
                set(Calendar.MINUTE, time.substringAfter(':', "0").toIntOrNull() ?: 0)
            }
            val utc = SimpleDateFormat("HHmm", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            return "reminder_" + utc.format(local.time)
        }
    }
}
