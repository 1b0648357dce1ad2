/*
 * Backs the main calendar screen: it turns CalendarApi data into StateFlows the screen collects,
 * and it handles the screen's clicks, dialogs and errors. Most data flows start from a private
 * MutableStateFlow trigger. Changing the trigger re-runs a transformLatest chain that asks
 * dataManager first for sources and then for items, and stateIn keeps the latest result in
 * viewModelScope. _uiState holds the alerts, announcements, today's text and premium flag;
 * buildAlerts and the update helpers rewrite it with copy, and homeState and contentExtraState
 * pass it on. The year flows hang off _selectedYearOffset and _currentYear, and the converted-date
 * overlay hangs off _overlayState.
 */
package app.calendar.loaders

import com.velrobex.japancalendar.R

import alerts.AlertItem
import alerts.AlertType
import alerts.AnnouncementItem
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import base.ReminderViewModel
import com.velrobex.a2048.activity.Play2048Activity
import com.velrobex.yunocalendar.datecalculator.activities.CalculateDurationActivity
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import com.velrobex.yunocalendar.revamp.ui.almanac.AlmanacActivity
import com.velrobex.yunocalendar.revamp.ui.base.YunoCalendarIapBaseComposeActivity
import com.velrobex.yunocalendar.revamp.ui.flightsearch.FlightSearchActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.solarterm.SolarTermsActivity
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import app.calendar.data.CalendarApi
import app.calendar.data.DataResult
import app.calendar.data.ResultStatus
import datepicker.showDatePickerDialog
import dates.DateUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import app.calendar.data.CalendarRepository
import java.time.chrono.JapaneseDate
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.LocalDate
import logging.DebugLog
import menu.DrawerMenuItem
import navigation.NavControllerNavigator
import org.greenrobot.eventbus.EventBus
import prefs.PrefsUtils
import rating.RateDialog
import share.ShareHelper
import sync.SyncStatus
import sync.SyncStatusFailed
import sync.SyncStatusIdle
import sync.SyncStatusSuccess
import sync.SyncStatusSyncing
import uitext.DynamicText
import uitext.StringResourceText
import util.LocalDates
import util.RatingPrefs
import util.logEvent
import util.logScreenView
import version.VersionComparator

/**
 * The opt-in is needed because transformLatest and mapLatest, used throughout, are marked
 * ExperimentalCoroutinesApi in kotlinx.coroutines.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class Main2ViewModel(
    val navControllerNavigator: NavControllerNavigator,
    dataManager: CalendarApi
) : ReminderViewModel<Main2Navigator>(dataManager) {

    /**
     * Holds the coroutine that onYearPageSelected last launched to set _currentYear; the next
     * selection cancels it.
     */
    var yearPageJob: Job? = null

    /**
     * Copy of the latest value of profile, written by the collector in init; null until profile
     * emits a non-null value.
     */
    @JvmField
    var userProfile: UserProfile? = null

    /**
     * Latest value of getAccountSettingsFlow, written in init; while it is null, menu ordinals 7
     * and 8 do nothing.
     */
    var accountSettings: AccountSettings? = null

    var isPermissionChecked: Boolean = false

    var isRatingPromptShown: Boolean = false

    /**
     * When true, shouldShowDataUpdate returns false without reading any version.
     */
    var isDataUpdateChecked: Boolean = false

    /**
     * Mirrors the shouldCheckAppRestrictions result of the last buildAlerts run.
     */
    private val _isAppRestrictionCheckEnabled = MutableStateFlow(false)
    val isAppRestrictionCheckEnabled = _isAppRestrictionCheckEnabled.asStateFlow()

    /**
     * buildAlerts sets it together with the check flag; dismissAppRestrictionWarning clears only
     * this one.
     */
    private val _isAppRestrictionWarningVisible = MutableStateFlow(false)
    val isAppRestrictionWarningVisible = _isAppRestrictionWarningVisible.asStateFlow()

    /**
     * Starts with no alerts or announcements and an empty date text; region id and app locale are
     * read from dataManager once, when the view model is built.
     */
    private val _uiState = MutableStateFlow(
        MainUiState(
            emptyList(),
            emptyList(),
            "",
            Pair(null, null),
            false,
            dataManager.getRegionId(),
            dataManager.getAppLocale(),
            false
        )
    )
    val uiState = _uiState.asStateFlow()

    /**
     * Value passed to observeAccountSettings; transformLatest cancels the previous observation
     * whenever the value changes.
     */
    private val _accountRefresh = MutableStateFlow(false)
    /**
     * SharingStarted.Lazily starts the observation with the first collector and keeps it running
     * until viewModelScope ends; until data arrives the value is null paired with a LOADING
     * result.
     */
    @JvmField
    val accountState = _accountRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeAccountSettings(it)) }
        .stateIn(viewModelScope, SharingStarted.Lazily, Pair(null, DataResult(ResultStatus.LOADING, null, null)))

    /**
     * Flipped by refreshProfile. Each flip is a new value, so getUserProfile runs again and an
     * unfinished earlier call is cancelled.
     */
    private val _profileRefresh = MutableStateFlow(false)
    /**
     * WhileSubscribed(5000L) stops the upstream five seconds after the last collector leaves. The
     * init collector keeps this one active for the view model's life.
     */
    val profile = _profileRefresh.asStateFlow()
        .transformLatest { emit(dataManager.getUserProfile(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /**
     * Works in two stages. The refresh value selects the event sources, and distinctUntilChanged
     * drops a source value equal to the previous one so the events are not queried again for it.
     * The second transformLatest then follows the current sources' events.
     */
    private val _eventsRefresh = MutableStateFlow(false)
    val events = _eventsRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeEventSources(it)) }
        .distinctUntilChanged()
        .transformLatest { emitAll(dataManager.observeEvents(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Pair(null, emptyList()))

    /**
     * Same two-stage shape as events, for holiday sources and holidays.
     */
    private val _holidaysRefresh = MutableStateFlow(false)
    val holidays = _holidaysRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeHolidaySources(it)) }
        .distinctUntilChanged()
        .transformLatest { emitAll(dataManager.observeHolidays(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Pair(null, emptyList()))

    /**
     * Same shape as events; the result is a Triple whose second element reminderState reads as a
     * Boolean.
     */
    private val _remindersRefresh = MutableStateFlow(false)
    val reminders = _remindersRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeReminderSettings(it)) }
        .distinctUntilChanged()
        .transformLatest { emitAll(dataManager.observeReminders(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Triple(null, false, emptyList()))

    /**
     * Same shape as events, for note sources and notes.
     */
    private val _notesRefresh = MutableStateFlow(false)
    val notes = _notesRefresh.asStateFlow()
        .transformLatest { emitAll(dataManager.observeNoteSources(it)) }
        .distinctUntilChanged()
        .transformLatest { emitAll(dataManager.observeNotes(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), Pair(null, emptyList()))

    /**
     * Year shown by the year pager; it is 0 until onYearPageSelected, updateYearRange or loadYear
     * sets it.
     */
    private val _currentYear = MutableStateFlow(0)
    val currentYear = _currentYear.asStateFlow()

    /**
     * Each change makes years call getYears again; updateYearRange raises it by one to force a new
     * list.
     */
    private val _selectedYearOffset = MutableStateFlow(0)
    val selectedYearOffset = _selectedYearOffset.asStateFlow()

    val years = selectedYearOffset
        .transformLatest { emit(dataManager.getYears(it)) }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    /**
     * Lazily keeps the value YearPagerLoading until something collects it; after that it tracks
     * every change of either source.
     */
    val yearPagerState = combine(currentYear, years) { year, yearList -> Pair(year, yearList) }
        .mapLatest { (year, yearList) -> YearPagerReady(year, yearList) }
        .stateIn(viewModelScope, SharingStarted.Lazily, YearPagerLoading)

    // The first source is a fixed "visible" flag
    val yearActionState = combine(MutableStateFlow(true).asStateFlow(), currentYear, years) { isVisible, year, yearList ->
        Triple(isVisible, year, yearList)
    }
        .mapLatest { (isVisible, year, yearList) -> YearActionReady(isVisible, year, yearList) }
        .stateIn(viewModelScope, SharingStarted.Lazily, YearActionLoading)

    /**
     * FeaturedNotLoaded until loadFeatured runs; loadFeatured sets FeaturedLoading before the
     * fetch.
     */
    private val _featuredState = MutableStateFlow<FeaturedState>(FeaturedNotLoaded)
    val featuredState = _featuredState.asStateFlow()

    private val _newsState = MutableStateFlow<NewsState>(NewsNotLoaded)
    val newsState = _newsState.asStateFlow()

    private val _isDatePickerShown = MutableStateFlow(false)
    val isDatePickerShown = _isDatePickerShown.asStateFlow()

    private val _isBottomSheetShown = MutableStateFlow(false)
    val isBottomSheetShown = _isBottomSheetShown.asStateFlow()

    private val _isUpdateDialogShown = MutableStateFlow(false)
    val isUpdateDialogShown = _isUpdateDialogShown.asStateFlow()

    /**
     * Starts as the idle text; onSyncStatusChanged replaces it.
     */
    private val _statusText = MutableStateFlow(StringResourceText(R.string.main_sync_idle))
    val statusText = _statusText.asStateFlow()

    val calendarChanges = dataManager.calendarStore.changes

    /**
     * Visible from the start; hideBirthdayPrompt is the only code here that changes it.
     */
    private val _birthdayPrompt = MutableStateFlow<BirthdayPromptState>(
        BirthdayPromptVisible(StringResourceText(R.string.main_birthday_prompt_title, "\ud83c\udf82?"), StringResourceText(R.string.main_birthday_prompt_text))
    )
    val birthdayPrompt = _birthdayPrompt.asStateFlow()

    /**
     * Copied from the shouldShowReminderSetup result of the last buildAlerts run.
     */
    private val _showReminderSetup = MutableStateFlow(false)
    val showReminderSetup = _showReminderSetup.asStateFlow()

    /**
     * Set by closeBanner; nothing here sets it back to false.
     */
    private val _isBannerClosed = MutableStateFlow(false)
    val isBannerClosed = _isBannerClosed.asStateFlow()

    /**
     * The reaction depends on the exception type, tested in order. AuthenticationThrowable signs
     * out. YunoCalendarThrowable or MyClientRequestException with code 7 or 12 marks the session
     * invalid and posts two EventBus events. An AuthorisationException whose message mentions an
     * unresolved host is reported as a network error. Every other case only shows the error. Each
     * branch casts navigator to YunoCalendarIapBaseComposeActivity, so a navigator of another type
     * throws ClassCastException.
     */
    override fun handleError(e: Throwable) {
        if (e is AuthenticationThrowable) {
            // The sign-out runs in a coroutine, so the error below is shown before it completes.
            viewModelScope.launch { dataManager.signOut() }
            navigator?.let { (it as YunoCalendarIapBaseComposeActivity).showError(e, null) }
        } else if (e is YunoCalendarThrowable) {
            // Example: errorCode 5 only shows the error; errorCode 12 also marks the session
            // invalid and posts the events.
            if (e.errorCode != 7 && e.errorCode != 12) {
                navigator?.let { (it as YunoCalendarIapBaseComposeActivity).showError(e, null) }
            } else {
                // onSessionInvalid runs in a coroutine; the EventBus posts and the error dialog
                // below do not wait for it.
                viewModelScope.launch { dataManager.onSessionInvalid(e) }
                EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                EventBus.getDefault().post(ShowLoginStateEvent(StringResourceText(R.string.main_login_state_message)))
                navigator?.let { (it as YunoCalendarIapBaseComposeActivity).showError(e, null) }
            }
        } else if (e is MyClientRequestException) {
            // Same 7-or-12 split as YunoCalendarThrowable, read from statusCode instead of
            // errorCode.
            val code = e.statusCode
            if (code != 7 && code != 12) {
                navigator?.let { (it as YunoCalendarIapBaseComposeActivity).showError(e, null) }
            } else {
                viewModelScope.launch { dataManager.onSessionInvalid(e) }
                EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                EventBus.getDefault().post(ShowLoginStateEvent(StringResourceText(R.string.main_login_state_message)))
                navigator?.let { (it as YunoCalendarIapBaseComposeActivity).showError(e, null) }
            }
        } else {
            if (e is AuthorisationException) {
                val message = e.message
                // Only this message text routes to onNetworkError; an AuthorisationException with
                // any other message falls through to showError.
                if (message!!.contains("Unable to resolve host")) {
                    navigator?.let {
                        val networkException = NetworkConnectionException(dataManager.context)
                        (it as YunoCalendarIapBaseComposeActivity).onNetworkError(networkException)
                    }
                    // Returning here keeps the generic showError below from also running.
                    return
                }
            }
            navigator?.let { (it as YunoCalendarIapBaseComposeActivity).showError(e, null) }
        }
    }

    /**
     * Reads every alert condition first and writes _uiState once at the end, so collectors see the
     * whole new list at once. Alerts are added in a fixed order: app update, data update,
     * exact-alarm permission, unused-app-restriction warning, reminder setup, referral. Each
     * alert's click and dismiss go to the navigator, except the restriction warning, whose dismiss
     * is handled by dismissAppRestrictionWarning.
     */
    suspend fun buildAlerts() {
        val showRegionInfo = checkRegionInfo()
        getAppContext()
        getAppContext()
        val announcements = ArrayList<AnnouncementItem>()
        if (showRegionInfo) {
            announcements.add(AnnouncementItem(StringResourceText(R.string.main_region_info)) { navigator?.onAnnouncementClick() })
        }
        // isAppUpdateAvailable is run on Dispatchers.IO.
        val showAppUpdate = withContext(Dispatchers.IO) { dataManager.isAppUpdateAvailable() }
        val showDataUpdate = shouldShowDataUpdate()
        val isReferralEnabled = dataManager.isReferralEnabled()
        // The referral text is read only when referral is on; otherwise it stays null and no
        // referral alert is added.
        val referralText = if (isReferralEnabled) dataManager.getReferralButtonText() else null
        val requestExactAlarm = shouldRequestExactAlarmPermission()
        shouldShowReminderAlert()
        val checkAppRestrictions = shouldCheckAppRestrictions()
        // Both flags follow the check result, even when the restriction turns out to be disabled
        // below and no alert is added.
        _isAppRestrictionCheckEnabled.update { checkAppRestrictions }
        _isAppRestrictionWarningVisible.update { checkAppRestrictions }
        val needsReminderSetup = shouldShowReminderSetup()
        // Counts as premium only when premiumState holds true; a null value counts as not premium.
        val isPremiumUser = dataManager.premiumState.value == true
        val alerts = ArrayList<AlertItem>()
        if (showAppUpdate) {
            alerts.add(
                AlertItem(
                    AlertType.APP_UPDATE, null,
                    { navigator?.onAlertClick(AlertType.APP_UPDATE) },
                    { navigator?.onAlertDismiss(AlertType.APP_UPDATE) }
                )
            )
        }
        if (showDataUpdate) {
            alerts.add(
                AlertItem(
                    AlertType.DATA_UPDATE, null,
                    { navigator?.onAlertClick(AlertType.DATA_UPDATE) },
                    { navigator?.onAlertDismiss(AlertType.DATA_UPDATE) }
                )
            )
        }
        if (requestExactAlarm) {
            alerts.add(
                AlertItem(
                    AlertType.REQUEST_EXACT_ALARM_PERMISSION, null,
                    { navigator?.onAlertClick(AlertType.REQUEST_EXACT_ALARM_PERMISSION) },
                    { navigator?.onAlertDismiss(AlertType.REQUEST_EXACT_ALARM_PERMISSION) }
                )
            )
        }
        if (checkAppRestrictions) {
            // Runs on IO; the warning is added only when isUnusedAppRestrictionDisabled returns
            // false.
            val isRestrictionDisabled = withContext(Dispatchers.IO) { dataManager.isUnusedAppRestrictionDisabled() }
            if (!isRestrictionDisabled) {
                alerts.add(
                    AlertItem(
                        AlertType.UNUSED_APP_RESTRICTION_WARNING, null,
                        { navigator?.onAlertClick(AlertType.UNUSED_APP_RESTRICTION_WARNING) },
                        { dismissAppRestrictionWarning() }
                    )
                )
            }
        }
        if (needsReminderSetup) {
            alerts.add(
                AlertItem(
                    AlertType.SETUP_REMINDER, null,
                    { navigator?.onAlertClick(AlertType.SETUP_REMINDER) },
                    { navigator?.onAlertDismiss(AlertType.SETUP_REMINDER) }
                )
            )
        }
        if (isReferralEnabled) {
            alerts.add(
                AlertItem(
                    AlertType.REFERRAL, referralText,
                    { navigator?.onAlertClick(AlertType.REFERRAL) },
                    { navigator?.onAlertDismiss(AlertType.REFERRAL) }
                )
            )
        }
        // Replaces the whole alert list, so a restriction warning removed by
        // dismissAppRestrictionWarning comes back on the next run if shouldCheckAppRestrictions
        // still returns true.
        _uiState.update {
            _uiState.value.copy(alerts = alerts, announcements = announcements, isPremiumUser = isPremiumUser)
        }
        _showReminderSetup.update { needsReminderSetup }
    }

    /**
     * Shows the rating dialog only when every gate passes: the user has not rated, the
     * installation record is more than ten days old, and RateDialog is not opted out. Below 8
     * launches, five days must also have passed since both installDate and askLaterDate; at 8 or
     * more launches the dialog shows at once. Casts navigator to Main2Activity.
     */
    suspend fun checkRatingPrompt() {
        val context = dataManager.context
        if (RatingPrefs.hasRated(context)) {
            return
        }
        val record = dataManager.getInstallationRecord()
        // A missing installation record skips the prompt. Example: a firstOpenDate eleven days ago
        // passes, while exactly ten days fails, because the test is strictly greater.
        if (record != null && System.currentTimeMillis() - record.firstOpenDate > TimeUnit.DAYS.toMillis(10L)) {
            navigator?.let {
                val activity = it as Main2Activity
                val rateDialog = RateDialog(activity) { activity.onRateApp() }
                if (!rateDialog.isOptOut) {
                    val launchTimes = rateDialog.launchTimes
                    if (launchTimes < 8) {
                        // 432000 seconds times 1000 is five days in milliseconds.
                        val interval = 432000 * 1000L
                        if (Date().time - rateDialog.installDate.time >= interval &&
                            Date().time - rateDialog.askLaterDate.time >= interval
                        ) {
                            rateDialog.showRateDialog(rateDialog.context)
                        }
                    } else {
                        rateDialog.showRateDialog(rateDialog.context)
                    }
                }
            }
        }
    }

    /**
     * The latest version arrives as (code, message, url); with none, no dialog is shown. When the
     * installed versionCode is lower, an alert shows the message and, on confirm, asks the
     * navigator to open url.
     */
    suspend fun checkAppUpdate() {
        val latestVersion = dataManager.getLatestAppVersion()
        val updateInfo = if (latestVersion != null) {
            val latestVersionCode = latestVersion.first
            val message = latestVersion.second
            val url = latestVersion.third
            // Only an installed code below the latest counts as available. For example,
            // installed 120 and latest 120 shows no dialog.
            val isUpdateAvailable = dataManager.context.packageManager
                .getPackageInfo(dataManager.context.packageName, 0).versionCode < latestVersionCode
            Triple(isUpdateAvailable, message, url)
        } else {
            Triple(false, "", "")
        }
        val (isUpdateAvailable, message, url) = updateInfo
        if (isUpdateAvailable) {
            navigator?.let {
                (it as BaseComposeActivity).showAlertDialog(
                    StringResourceText(R.string.main_app_update_title),
                    DynamicText(message)
                ) { navigator?.openUrl(url) }
            }
        }
    }

    suspend fun checkRegionInfo(): Boolean = false

    /**
     * True only when reminders are off and the ASKED_ABOUT_REMINDER_SETTINGS_V3 preference is
     * false or absent.
     */
    suspend fun shouldShowReminderSetup(): Boolean {
        val settings = dataManager.getReminderSettings()
        return if (settings.reminderEnabled ||
            PrefsUtils.getBoolean(dataManager.context, "ASKED_ABOUT_REMINDER_SETTINGS_V3", false)
        ) false else true
    }

    /**
     * isAppRestrictionWarningDismissed is compared with == false, so a null value means no check.
     */
    suspend fun shouldCheckAppRestrictions(): Boolean {
        val settings = dataManager.getReminderSettings()
        return settings.reminderEnabled && dataManager.isAppRestrictionWarningDismissed.value == false
    }

    /**
     * Formats the current moment in the app locale. Nothing here schedules it, so the caller
     * decides when the day has changed.
     */
    fun updateTodayDate() {
        _uiState.update {
            val context = dataManager.context
            val date = Date()
            dataManager.getRegionId()
            val todayDate = DateUtils.getLocalisedDateString(context, date, dataManager.getAppLocale(), true)
            _uiState.value.copy(todayDateText = todayDate)
        }
    }

    /**
     * Ignores selections while the year list is empty, and ignores a repeat of the current year
     * once the pager is ready. Example: with the pager ready on 2024, selecting 2024 does nothing,
     * while selecting 2025 sets currentYear to 2025.
     */
    fun onYearPageSelected(year: Int) {
        if (years.value.isNotEmpty() && (yearPagerState.value !is YearPagerReady || currentYear.value != year)) {
            viewModelScope.launch { yearPageJob?.cancel() }
            // Keeps the job so that the next selection can cancel it.
            yearPageJob = viewModelScope.launch { _currentYear.value = year }
        }
    }

    /**
     * Marks premium in _uiState at once, without waiting for setPremium, then rebuilds the alerts.
     */
    fun onPremiumActivated() {
        viewModelScope.launch { dataManager.setPremium(true) }
        _uiState.update { _uiState.value.copy(isPremiumUser = true) }
        viewModelScope.launch { buildAlerts() }
    }

    /**
     * Dispatches on the enum ordinal, so reordering DrawerMenuItem's entries changes which action
     * each item runs. Ordinal 13 opens settings, 0 to 10 each start a screen, dialog or share, and
     * any other ordinal does nothing. Every action casts navigator to Main2Activity.
     */
    fun onMenuItemClick(menuItem: DrawerMenuItem) {
        val ordinal = menuItem.ordinal
        if (ordinal != 13) {
            when (ordinal) {
                0 -> navigator?.let {
                    val activity = it as Main2Activity
                    if (!activity.isFinishing) {
                        ShareHelper.shareApp(activity, activity.shareText)
                    }
                }
                1 -> navigator?.let { (it as Main2Activity).openAccount() }
                2 -> navigator?.let {
                    val context: Context = it as Main2Activity
                    logScreenView(context, "Almanac Screen", null)
                    val instance = Calendar.getInstance()
                    val time = instance.time
                    // The almanac receives today's date as a yyyyMMdd string formatted in the
                    // default locale.
                    val date = SimpleDateFormat("yyyyMMdd").format(time)
                    val intent = Intent(context, AlmanacActivity::class.java)
                    intent.putExtra("date", date)
                    context.startActivity(intent)
                }
                3 -> navigator?.let {
                    val activity: Activity = it as Main2Activity
                    logScreenView(activity, "Solar Terms Screen", null)
                    // Solar terms open on the current calendar year, passed as an Int extra.
                    val year = Calendar.getInstance().get(Calendar.YEAR)
                    val intent = Intent(activity, SolarTermsActivity::class.java)
                    intent.putExtra("year", year)
                    activity.startActivity(intent)
                }
                4 -> navigator?.let {
                    val activity = it as Main2Activity
                    logScreenView(activity, "Notes Screen", null)
                    activity.screenNavigator.openNotes(null)
                }
                5 -> navigator?.let { (it as Main2Activity).openRegionSelector() }
                6 -> navigator?.let {
                    val activity: Activity = it as Main2Activity
                    logScreenView(activity, "Flight Search Screen", null)
                    val intent = Intent(activity, FlightSearchActivity::class.java)
                    intent.putExtra("IS_FROM_INTERACTIVE_CALENDAR_SCREEN", false)
                    activity.startActivity(intent)
                }
                // Needs accountSettings for the first day of the week; while it is null the item
                // does nothing.
                7 -> {
                    val settings = accountSettings
                    if (settings != null) {
                        navigator?.let {
                            val calendarFirstDayOfWeek = settings.calendarFirstDayOfWeek
                            val context: Context = it as Main2Activity
                            logScreenView(context, "Calculate Duration Screen", null)
                            val intent = Intent(context, CalculateDurationActivity::class.java)
                            intent.putExtra("firstDayOfWeek", calendarFirstDayOfWeek)
                            context.startActivity(intent)
                        }
                    }
                }
                8 -> {
                    val settings = accountSettings
                    if (settings != null) {
                        navigator?.let {
                            dataManager.getAppLocale()
                            val calendarFirstDayOfWeek = settings.calendarFirstDayOfWeek
                            val activity = it as Main2Activity
                            logEvent(activity, "Drawer", "Date Conversion")
                            // The picker opens on today, limits selection to these bounds and
                            // passes the picked date to showConvertedDate on the activity.
                            val maxDate = LocalDate(2037, 12, 31)
                            val minDate = LocalDate(1938, 1, 1)
                            val fragmentManager = activity.supportFragmentManager
                            showDatePickerDialog(
                                fragmentManager,
                                LocalDates.today(),
                                calendarFirstDayOfWeek,
                                minDate = minDate,
                                maxDate = maxDate,
                                onDateSelected = { date -> activity.showConvertedDate(date) }
                            )
                        }
                    }
                }
                9 -> navigator?.let {
                    val activity = it as Main2Activity
                    ShareHelper.showMoreApps(activity) { activity.onMoreAppsClosed() }
                }
                10 -> navigator?.let {
                    val context: Context = it as Main2Activity
                    logScreenView(context, "Game Screen (2048)", null)
                    context.startActivity(Intent(context, Play2048Activity::class.java))
                }
                else -> {}
            }
        } else {
            navigator?.let {
                val activity = it as Main2Activity
                logScreenView(activity, "Settings Screen", null)
                activity.screenNavigator.openSettings(null)
            }
        }
    }

    /**
     * Removes only UNUSED_APP_RESTRICTION_WARNING alerts, and the other alerts keep their order;
     * _isAppRestrictionCheckEnabled stays as it was.
     */
    fun dismissAppRestrictionWarning() {
        _uiState.update {
            val current = _uiState.value
            val alerts = _uiState.value.alerts.toMutableList()
            alerts.removeIf { alert -> alert.type == AlertType.UNUSED_APP_RESTRICTION_WARNING }
            current.copy(alerts = alerts)
        }
        _isAppRestrictionWarningVisible.update { false }
    }

    /**
     * Records the close in _isBannerClosed and hides the banner on the activity.
     */
    fun closeBanner() {
        _isBannerClosed.value = true
        navigator?.let { (it as Main2Activity).setBannerVisible(false) }
    }

    /**
     * Runs the lambda on viewModelScope; once the scope is cancelled it does not start at all.
     */
    fun launchAction(action: () -> Unit) {
        viewModelScope.launch { action() }
    }

    fun setReminderEnabled(enabled: Boolean) {
        viewModelScope.launch { dataManager.setReminderEnabled(enabled) }
        _remindersRefresh.update { true }
    }

    fun hideBirthdayPrompt() {
        _birthdayPrompt.value = BirthdayPromptHidden
    }

    /**
     * The when has no else, so SyncStatus must be sealed, and a new subtype needs a case here
     * before this compiles.
     */
    fun onSyncStatusChanged(status: SyncStatus) {
        val text = when (status) {
            is SyncStatusIdle -> StringResourceText(R.string.main_sync_idle)
            is SyncStatusSyncing -> StringResourceText(R.string.main_sync_syncing)
            is SyncStatusSuccess -> StringResourceText(R.string.main_sync_success)
            is SyncStatusFailed -> StringResourceText(R.string.main_sync_failed)
        }
        _statusText.value = text
    }

    /**
     * Loads only when forced or when nothing is loaded yet; the result of loadNews replaces the
     * state whole.
     */
    fun loadNews(force: Boolean) {
        if (force || _newsState.value is NewsNotLoaded) {
            viewModelScope.launch { _newsState.value = dataManager.loadNews(force) }
        }
    }

    /**
     * FeaturedLoading is set before the launch, so a second unforced call during the load finds a
     * state other than FeaturedNotLoaded and does nothing.
     */
    fun loadFeatured(force: Boolean) {
        val state = _featuredState
        if (force || state.value is FeaturedNotLoaded) {
            state.value = FeaturedLoading
            viewModelScope.launch { _featuredState.value = dataManager.loadFeatured() }
        }
    }

    /**
     * Runs when forced or while yearActionState is still YearActionLoading. Raising the offset
     * makes years call getYears again, and currentYear is reset to this calendar year.
     */
    fun updateYearRange(force: Boolean) {
        DebugLog.log("displayYearActionPage")
        if (force || yearActionState.value is YearActionLoading) {
            DebugLog.log("displayYearActionPage loading")
            _selectedYearOffset.update { selectedYearOffset.value + 1 }
            _currentYear.update { Calendar.getInstance().get(Calendar.YEAR) }
        }
    }

    /**
     * Takes one of three paths. If already checked, it returns false. On the first run
     * (IS_FIRST_TIME_RUNNING_KEY true or absent), it clears the key and returns whether
     * getDataVersion(true) is non-blank. On later runs it compares the remote version with a
     * baseline.
     */
    suspend fun shouldShowDataUpdate(): Boolean {
        if (isDataUpdateChecked) {
            return false
        }
        if (!PrefsUtils.getBoolean(dataManager.prefs.context, "IS_FIRST_TIME_RUNNING_KEY", true)) {
            val savedVersion = dataManager.dataVersionStore.getSavedVersion()
            val latestVersion = dataManager.getDataVersion(false)
            // With no saved version, the baseline is the calendar_data_default_region string.
            // Otherwise the baseline is the saved version when isNewer ranks it above that string,
            // and the string itself when not. The update shows when isNewer ranks the latest
            // version above the baseline.
            return if (TextUtils.isEmpty(savedVersion)) {
                VersionComparator.isNewer(latestVersion, getString(R.string.calendar_data_default_region))
            } else {
                val bundledVersion = getString(R.string.calendar_data_default_region)
                if (VersionComparator.isNewer(savedVersion, bundledVersion)) {
                    VersionComparator.isNewer(latestVersion, savedVersion)
                } else {
                    VersionComparator.isNewer(latestVersion, bundledVersion)
                }
            }
        }
        // Clearing the key here sends every later call down the comparison path.
        PrefsUtils.putBoolean(dataManager.prefs.context, "IS_FIRST_TIME_RUNNING_KEY", false)
        val dataVersion = dataManager.getDataVersion(true)
        return !dataVersion.isBlank()
    }

    /**
     * True only when reminders are on, needsExactAlarmPermission is true and
     * hasExactAlarmPermission is false; null in either flag gives false.
     */
    suspend fun shouldRequestExactAlarmPermission(): Boolean {
        val settings = dataManager.getReminderSettings()
        return if (settings.reminderEnabled && dataManager.needsExactAlarmPermission.value == true) {
            dataManager.hasExactAlarmPermission.value == false
        } else {
            false
        }
    }

    /**
     * True when reminders are on and needsExactAlarmPermission is false; a null value gives false.
     */
    suspend fun shouldShowReminderAlert(): Boolean {
        val settings = dataManager.getReminderSettings()
        return settings.reminderEnabled && dataManager.needsExactAlarmPermission.value == false
    }

    //region what the main screen's other parts read and call (home, the main content, the drawer)

    init {
        // Keeps accountSettings (the drawer's duration and date-conversion items read it) and the
        // signed-in user's profile up to date while the view model lives.
        viewModelScope.launch { dataManager.getAccountSettingsFlow().collect { accountSettings = it } }
        // profile shares WhileSubscribed; this collector keeps it running and copies each value
        // into userProfile.
        viewModelScope.launch { profile.collect { userProfile = it } }
    }

    fun isLoggedIn(): Boolean = isUserSignedIn()

    /** Reads the signed-in user's profile again (after a sign-in or sign-out). */
    fun refreshProfile() {
        _profileRefresh.update { !it }
    }

    /** A dialog of the main screen was closed: the alerts are built again. */
    fun onDialogDismissed() {
        // Rebuilds every alert, so any condition the closed dialog changed is read again.
        viewModelScope.launch { buildAlerts() }
    }

    /** The home sections: each follows its home-settings switch (CalendarLoadLambda's settings cases) and then lists its items. */
    private fun homeSection(refresh: Flow<Boolean>, settingsCase: Int, sectionCase: Int, initial: Any): StateFlow<Any?> =
        refresh
            .transformLatest<Boolean, Any?> { CalendarLoadLambda(dataManager, settingsCase)(this, it) }
            .transformLatest<Any?, Any?> { CalendarLoadLambda(dataManager, sectionCase)(this, it) }
            .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), initial)

    /**
     * A counter rather than a Boolean: every loadFestivals increment is a new value, so the
     * festival section rebuilds on each request.
     */
    private val _festivalsRefresh = MutableStateFlow(0)
    /**
     * Only read as the trigger of the three sections below and never changed here. They load when
     * first collected and again whenever WhileSubscribed restarts them.
     */
    private val _sectionsRefresh = MutableStateFlow(true)

    /** The notes to come (Pair: shown, notes). */
    @JvmField
    val regionState = homeSection(_sectionsRefresh, 5, 4, Pair(null, emptyList<Any?>()))

    /** The birthdays to come (Pair: shown, birthdays). */
    @JvmField
    val eventState = homeSection(_sectionsRefresh, 7, 6, Pair(null, emptyList<Any?>()))

    /** The device-calendar events to come (Triple: shown, calendars readable, events). */
    @JvmField
    val holidayState = homeSection(_sectionsRefresh, 9, 8, Triple(null, false, emptyList<Any?>()))

    /** The festivals, holidays and observances to come (Pair: shown, festivals). */
    @JvmField
    val festivalState = homeSection(_festivalsRefresh.map { true }, 2, 0, Pair(null, emptyList<Any?>()))

    /** Builds the festivals section again ([force]: even while it is loaded). */
    fun loadFestivals(force: Boolean) {
        // The section counts as not loaded while the first element of its Pair is null, as in its
        // initial value; the cast expects the section to keep emitting a Pair.
        if (force || (festivalState.value as Pair<*, *>).first == null) _festivalsRefresh.update { it + 1 }
    }

    /** Whether reminders are on. */
    @JvmField
    val reminderState: StateFlow<Boolean?> = reminders.map<Triple<*, *, *>, Boolean?> { it.second as Boolean? }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), null)

    /** Home's own state: the alerts and announcements, today's date and festival, the years. */
    @JvmField
    val homeState: StateFlow<HomeUiState> = combine(uiState, years, dataManager.getAccountSettingsFlow()) { state, yearList, settings ->
        val locale = state.appLocale
        // todayFestival runs again on every emission of the three sources. The year label joins
        // the first and last entries with an en dash: a list 3, 4, 5 gives "3 – 5", and an empty
        // list gives an empty label.
        HomeUiState(
            state.alerts,
            state.announcements,
            locale.toLanguageTag(),
            android.util.Pair(state.todayDateText, todayFestival()),
            settings.showQuickAccessView,
            if (yearList.isEmpty()) "" else "${yearList.first()} – ${yearList.last()}",
            locale
        )
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), HomeUiState(emptyList(), emptyList(), "", android.util.Pair("", ""), false, "", dataManager.getAppLocale()))

    /**
     * Takes the current month's festival days for the database's region and keeps those on today's
     * day of the month. Each is labelled in the repository's language code, days with no label are
     * dropped, and the rest are joined with ", ".
     */
    private fun todayFestival(): String {
        // The cast requires dataManager to be a CalendarRepository; any other CalendarApi throws
        // ClassCastException here.
        val repository = dataManager as CalendarRepository
        val today = Calendar.getInstance()
        val database = repository.mGzJsonHelper
        // Calendar.MONTH is 0-based, hence the + 1 for the month the database is asked for.
        return database.getFestDays(database.region, today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1)
            .filter { it.day == today.get(Calendar.DAY_OF_MONTH) }
            .mapNotNull { storage.CalendarDatabase.labelFor(it, repository.getLanguageCode()) }
            .joinToString(", ")
    }

    /** The discover page's content (the screen state of the base under the name home's handlers use). */
    @JvmField
    val contentState: MutableStateFlow<ScreenState> = screenState

    /** Set when the user asks for the discover page again. */
    @JvmField
    val refreshRequested = MutableStateFlow(false)

    /**
     * Loads the discover page's content (the discoveries) when it is not loaded yet, or again when
     * [force] is set.
     */
    fun loadBirthdays(force: Boolean) {
        // Skips unless forced or the screen state is still Idle, so a Loaded or Failed page stays
        // until a forced reload.
        if (!force && screenState.value !is Idle) return
        loadingState.value = true
        viewModelScope.launch {
            // getDiscoveryData is asked to refresh when forced or when refreshRequested is set; an
            // exception becomes an error result instead of escaping the coroutine.
            val result = try {
                (dataManager as CalendarRepository).getDiscoveryData(force || refreshRequested.value)
            } catch (e: Exception) {
                DataResult.error<Triple<List<Any?>, List<Any?>, List<Any?>>>(e)
            }
            refreshRequested.value = false
            screenState.value = if (result.status == ResultStatus.SUCCESS) {
                // Only the third list of the discovery Triple reaches the page; null data gives an
                // empty list.
                Loaded(result.data?.third.orEmpty())
            } else {
                // A failure without an exception falls back to the generic error message.
                Failed(result.exception ?: Exception(getString(R.string.error_generic)))
            }
            loadingState.value = false
        }
    }

    /** The years row: the years the calendar has, as (label, year). */
    @JvmField
    val dateItemsFlow: StateFlow<List<Pair<String, Int>>> = years.map { list -> list.map { Pair(it.toString(), it) } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), emptyList())

    /** The years row's page: YearActionsLoading until the years are known, then YearActionsSuccess. */
    @JvmField
    val actionPageFlow: StateFlow<Any> = combine(currentYear, years) { year, list ->
        if (list.isEmpty()) main.YearActionsLoading else main.YearActionsSuccess(main.YearActionsContent(year, list))
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), main.YearActionsLoading)

    /** The month ([second], 1-based) of the year ([first]) the months tab shows. */
    @JvmField
    val shownMonth = MutableStateFlow(Pair(Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1))

    /** Shows [year] in the years row. */
    fun loadYear(year: Int) {
        // updateYearRange(true) also sets currentYear to this calendar year, so it must run before
        // the assignment below, or it would replace the requested year.
        if (years.value.isEmpty()) updateYearRange(true)
        _currentYear.value = year
    }

    /** The user has seen every entry of home's quick-access row (its toggle's badge counts the unseen ones). */
    fun markQuickAccessSeen() {
        // Stores, under QUICK_ACCESS_SEEN, the number of icons BadgeIconsFactory currently
        // creates.
        PrefsUtils.putLong(dataManager.context, "QUICK_ACCESS_SEEN", app.ui.badge.BadgeIconsFactory.create().size.toLong())
    }

    //region the main content (CalendarContent) and the drawer

    /** The main content's extra state: the main screen's own state (alerts, today's date). */
    @JvmField
    val contentExtraState = uiState

    /**
     * These are aliases, not copies: they are the same StateFlow instances, so collecting either
     * name starts the same upstream.
     */
    @JvmField
    val eventsState = events

    @JvmField
    val holidaysState = holidays

    @JvmField
    val settingsState = accountState

    @JvmField
    val optionsState = reminders

    /** The drawer's entries (remove ads and restore purchase only while ads are shown). */
    private val _adsShown = MutableStateFlow(getShouldShowAds() == ads.AdsState.YES)

    /**
     * With ads shown, every entry is listed; otherwise REMOVE_ADS and RESTORE_PURCHASE are
     * filtered out. Either way, DrawerMenuItem's declaration order is kept.
     */
    @JvmField
    val menuItems: Flow<List<DrawerMenuItem>> = _adsShown.map { adsShown ->
        DrawerMenuItem.entries.filter {
            adsShown || (it != DrawerMenuItem.REMOVE_ADS && it != DrawerMenuItem.RESTORE_PURCHASE)
        }
    }

    /**
     * Keeps _adsShown in step with the ads state, which re-filters menuItems.
     */
    override fun onShouldShowAdsChanged(shouldShowAds: ads.AdsState) {
        _adsShown.value = shouldShowAds == ads.AdsState.YES
    }

    /** The drawer's header: the signed-in user's profile, or null (the sign-in prompt). */
    @JvmField
    val menuState: StateFlow<UserProfile?> = profile

    /**
     * Holds the converted date, its title and its lines; a null date means the overlay is closed.
     * overlayVisible is started Eagerly, so its value is current before any collector arrives.
     */
    private val _overlayState = MutableStateFlow(initialOverlayState())

    /** Whether the overlay screen (a converted date) covers the main screen. */
    @JvmField
    val overlayVisible: StateFlow<Boolean> = _overlayState.map { it.date != null }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Returns the mutable flow typed as a read-only StateFlow.
     */
    fun overlayStateFlow(): StateFlow<overlay.OverlayUiState> = _overlayState

    fun initialOverlayState(): overlay.OverlayUiState = overlay.OverlayUiState(null, "", emptyList())

    /** Shows [date] converted into the calendars the app knows, over the main screen. */
    fun showConvertedDate(date: LocalDate) {
        // The Calendar is cleared before set, so the time fields are zero rather than the current
        // time, and the month is 0-based, hence the - 1. Day of year and week of year come from
        // this locale's Calendar, so week numbering follows the app locale's week rules.
        val locale = dataManager.getAppLocale()
        val calendar = Calendar.getInstance(locale).apply { clear(); set(date.year, date.monthNumber - 1, date.dayOfMonth) }
        val title = DateUtils.getLocalisedDateString(dataManager.context, calendar.time, locale, true)
        // The Gregorian line uses Locale.US, so its digits stay ASCII whatever the app locale; the
        // era line uses the app locale for the era name. JapaneseDate.of throws DateTimeException
        // for a date outside its supported range.
        val lines = listOf(
            getString(com.velrobex.japancalendar.R.string.overlay_gregorian) + ": " + SimpleDateFormat("yyyy-MM-dd", java.util.Locale.US).format(calendar.time),
            getString(com.velrobex.japancalendar.R.string.overlay_japanese_era) + ": " + JapaneseDate.of(date.year, date.monthNumber, date.dayOfMonth).format(DateTimeFormatter.ofPattern("GGGG y", locale)),
            getString(com.velrobex.japancalendar.R.string.overlay_day_of_year) + ": " + calendar.get(Calendar.DAY_OF_YEAR),
            getString(com.velrobex.japancalendar.R.string.overlay_week_of_year) + ": " + calendar.get(Calendar.WEEK_OF_YEAR)
        )
        // Any non-null date makes overlayVisible true.
        _overlayState.value = overlay.OverlayUiState(date, title, lines)
    }

    /** Moves the converted date by [days]. */
    fun moveConvertedDate(days: Int) {
        // Does nothing while the overlay is closed.
        val date = _overlayState.value.date ?: return
        // Calendar.add rolls over month and year. The 31st of a 31-day month plus 1 becomes the
        // 1st of the next month, and the 1st of January minus 1 becomes the 31st of December of
        // the year before.
        val calendar = Calendar.getInstance().apply { clear(); set(date.year, date.monthNumber - 1, date.dayOfMonth); add(Calendar.DAY_OF_MONTH, days) }
        showConvertedDate(LocalDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH)))
    }

    /** Closes the overlay screen. */
    fun closeOverlay() {
        // Resets to the initial state, whose null date hides the overlay.
        _overlayState.value = initialOverlayState()
    }
    //endregion
    //endregion
}
