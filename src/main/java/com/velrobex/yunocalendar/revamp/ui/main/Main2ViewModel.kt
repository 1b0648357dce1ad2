/*
 * Holds the state behind the main screen and its tabs: the month title, the date string, the
 * prompt flags, the drawer's user preview, the toolbar title, and the Discover, More Info and Year
 * Action page states. Each piece is exposed as a read-only StateFlow over a private
 * MutableStateFlow that the methods below write to. Account settings, notes, calendar items,
 * device events and festival days are lazily shared flows chained from the data manager. The
 * boolean loading flows act as triggers: each new value restarts, through flatMapLatest, the data
 * manager flows behind them. The three display...Page methods load only when forced or while their
 * state is Idle, and run their work on viewModelScope.
 */
package com.velrobex.yunocalendar.revamp.ui.main

import ads.AdsState
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import base.BaseViewModel2
import birthday.BirthdayUtils
import birthday.LocaleUtils
import calendarcell.CalendarCellItem
import calendaritem.CalendarListItem
import com.velrobex.auth.YunoUser
import com.velrobex.calendar2u.data.model.NcCalendarEvent
import com.velrobex.calendardatamodel.model.CalMonth
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.model.Region
import com.velrobex.yunocalendar.model.regionadditionalinfo.RegionAdditionalInfo
import com.velrobex.yunocalendar.revamp.data.local.prefs.model.ReminderSettingsPreferences
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem
import com.velrobex.yunocalendar.revamp.data.model.MoreInfoResult
import com.velrobex.yunocalendar.revamp.data.remote.model.AccountSettings
import com.velrobex.yunocalendar.revamp.data.remote.model.DiscoverySimplified
import com.velrobex.yunocalendar.revamp.data.remote.model.FeaturedDiscovery
import com.velrobex.yunocalendar.revamp.data.remote.model.UserProfile
import datamanager.AppDataManager
import datamanager.Resource
import datamanager.Status
import dateutil.DateUtils
import formatter.MonthTitleFormatter
import java.net.ConnectException
import java.net.UnknownHostException
import java.time.Instant
import java.time.LocalDate
import java.time.Period
import java.time.ZoneOffset
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import mainscreen.DiscoverState
import mainscreen.DrawerUserState
import mainscreen.MainNavigator
import mainscreen.MainUiState
import moreinfo.MoreInfoState
import pages.MainPage
import prefs.Preferences
import yearaction.YearActionState
import yearactionlist.YearActionListBuilder

/**
 * Every data read and write below goes through the AppDataManager passed to BaseViewModel2,
 * referred to as dataManager.
 */
class Main2ViewModel(
    dataManager: AppDataManager,
) : BaseViewModel2<MainNavigator>(dataManager) {

    /**
     * Refreshed as a side effect each time accountSettingsState's upstream emits, taking the first
     * element of the pair; it stays null until that flow is collected, because it starts Lazily.
     */
    var accountSettings: AccountSettings? = null

    var hasCheckedDataUpdate = false

    var regionInfo: RegionAdditionalInfo? = null

    /**
     * Set to true only by onCalendarPermissionGranted and copied into the UI state by
     * updatePromptStates; nothing here resets it to false.
     */
    var permissionGranted = false

    var hasRamadanBanner = false

    /**
     * When true, shouldShowDataUpdatePrompt returns false before making any data manager call.
     */
    var isDataUpdatePromptDisabled = false

    private val _uiState = MutableStateFlow(MainUiState())
    val uiState: StateFlow<MainUiState> = _uiState.asStateFlow()

    private val _permissionLoading = MutableStateFlow(false)
    val permissionLoading = _permissionLoading.asStateFlow()

    /**
     * Null versions become an empty string, so collectors always receive a non-null value.
     */
    val dataVersion: Flow<String> = dataManager.getDataVersionFlow().map { it.orEmpty() }

    /**
     * Every value of permissionLoading drops the previous collection of the account settings flow
     * and starts a new one. Until there is a subscriber and a first emission, the state holds null
     * settings and a loading Resource.
     */
    val accountSettingsState: StateFlow<Pair<AccountSettings?, Resource<Pair<List<CalendarCellItem>, List<String>>>>> =
        permissionLoading
            .flatMapLatest {
                dataManager.getAccountSettingsFlow().onEach { accountSettings = it.first }
            }.stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = Pair(null, Resource.loading()),
            )

    val _notesLoading = MutableStateFlow(false)
    val notesLoadingFlow = _notesLoading.asStateFlow()

    /**
     * Changes to the loading flag resubscribe to the notes version flow. distinctUntilChanged
     * skips repeated versions, so the notes flow is only restarted when the version value actually
     * changes. The first element stays null until the data manager emits.
     */
    val calendarNotes: StateFlow<Pair<Boolean?, List<CalendarNotes2>>> = notesLoadingFlow
        .flatMapLatest { dataManager.getCalendarNotesVersionFlow() }
        .distinctUntilChanged()
        .flatMapLatest { dataManager.getCalendarNotesFlow() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Pair(null, emptyList()),
        )

    val _calendarItemsLoading = MutableStateFlow(false)
    val calendarItemsLoadingFlow = _calendarItemsLoading.asStateFlow()

    /**
     * Same version-gated chain as calendarNotes, here for calendar list items.
     */
    val calendarItems: StateFlow<Pair<Boolean?, List<CalendarListItem>>> = calendarItemsLoadingFlow
        .flatMapLatest { dataManager.getCalendarItemsVersionFlow() }
        .distinctUntilChanged()
        .flatMapLatest { dataManager.getCalendarItemsFlow() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Pair(null, emptyList()),
        )

    val _calendarEventsLoading = MutableStateFlow(false)
    val calendarEventsLoadingFlow = _calendarEventsLoading.asStateFlow()

    /**
     * Same version-gated chain as calendarNotes, here for device calendar events.
     */
    val calendarEvents: StateFlow<Pair<Boolean?, List<NcCalendarEvent>>> = calendarEventsLoadingFlow
        .flatMapLatest { dataManager.getCalendarEventsVersionFlow() }
        .distinctUntilChanged()
        .flatMapLatest { dataManager.getCalendarEventsFlow() }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Pair(null, emptyList()),
        )

    val _festivalLoading = MutableStateFlow(false)
    val festivalLoadingFlow = _festivalLoading.asStateFlow()

    /**
     * Unlike the other chains, this calls getFestDayItems once per distinct version instead of
     * subscribing to a flow, so it produces one pair per version change.
     */
    val festivals: StateFlow<Pair<Boolean?, List<FestDayItem>>> = festivalLoadingFlow
        .flatMapLatest { dataManager.getFestDayItemsVersionFlow() }
        .distinctUntilChanged()
        .map { dataManager.getFestDayItems(it) }
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Pair(null, emptyList()),
        )

    private val _yearActionState = MutableStateFlow<YearActionState>(YearActionState.Idle)
    val yearActionState: StateFlow<YearActionState> = _yearActionState.asStateFlow()

    private val _moreInfoState = MutableStateFlow<MoreInfoState>(MoreInfoState.Idle)
    val moreInfoState: StateFlow<MoreInfoState> = _moreInfoState.asStateFlow()

    private val _discoverState = MutableStateFlow<DiscoverState>(DiscoverState.Idle)
    val discoverState: StateFlow<DiscoverState> = _discoverState.asStateFlow()

    private val _discoverLoading = MutableStateFlow(false)
    val discoverLoadingFlow = _discoverLoading.asStateFlow()

    private val _discoverEmpty = MutableStateFlow(false)
    val discoverEmptyFlow = _discoverEmpty.asStateFlow()

    private val _hasDiscoverContent = MutableStateFlow(false)
    val hasDiscoverContentFlow = _hasDiscoverContent.asStateFlow()

    /**
     * Starts with the same string that updateToolbarTitle uses for the Home page.
     */
    private val _toolbarTitle = MutableStateFlow(getString(R.string.toolbar_app_name))
    val toolbarTitleFlow = _toolbarTitle.asStateFlow()

    val userProfileFlow: Flow<UserProfile> = dataManager.getUserProfileFlow()

    /**
     * The initial value matches the logged-out content that updateUserInfo builds for a null user,
     * so the drawer shows the same thing before and after the first call.
     */
    private val _drawerUser = MutableStateFlow<DrawerUserState>(
        DrawerUserState.Content(
            user = null,
            previewBirthday = "${getString(R.string.drawer_age)}? ${getString(R.string.drawer_birthday)}?",
            previewAge = getString(R.string.drawer_setup_now),
        ),
    )
    val drawerUser: StateFlow<DrawerUserState> = _drawerUser.asStateFlow()

    private val _reminderPromptShown = MutableStateFlow(false)
    val reminderPromptShown = _reminderPromptShown.asStateFlow()

    private val _ramadanBannerShown = MutableStateFlow(false)
    val ramadanBannerShown = _ramadanBannerShown.asStateFlow()

    /**
     * Calendar.MONTH is zero-based, hence the +1: March reads as 2 and is passed as 3. The month
     * is looked up with the region key "ALL". If the result is not SUCCESS or its data is null,
     * the title keeps its previous value.
     */
    suspend fun loadCurrentMonthTitle() {
        val currentCal = Calendar.getInstance()
        val year = currentCal.get(Calendar.YEAR)
        val month = currentCal.get(Calendar.MONTH) + 1
        val currentRegion = Region.regionStringKeyToRegion("ALL")
        val result = dataManager.getCalMonth(year, month, currentRegion)
        val calMonth = if (result.status == Status.SUCCESS) result.data as CalMonth? else null
        if (calMonth != null) {
            // Immediately update title
            val monthTitle = MonthTitleFormatter.format(dataManager.getLanguage(), calMonth)
            _uiState.update {
                _uiState.value.copy(title = monthTitle)
            }
        }
    }

    /**
     * All flags are computed first and then written in one update, so collectors see them change
     * together rather than one by one. The startup check runs on Dispatchers.IO.
     */
    suspend fun updatePromptStates() {
        val shouldShowRamadan = shouldShowRamadanBanner()
        val isRegionFeatureEnabled = "japan".contains("malaysia") && adsState == AdsState.YES
        val shouldShowStartup = withContext(Dispatchers.IO) {
            dataManager.shouldShowStartupPrompt()
        }
        val shouldShowDataUpdate = shouldShowDataUpdatePrompt()
        val message = ""
        val shouldShowMessage = false
        val shouldShowReminder = shouldShowReminderPrompt()
        val granted = permissionGranted

        // Update UI state with eligibility flags
        _uiState.update {
            _uiState.value.copy(
                shouldShowStartupPrompt = shouldShowStartup,
                shouldShowDataUpdatePrompt = shouldShowDataUpdate,
                shouldShowMessage = shouldShowMessage,
                message = message,
                shouldShowReminderPrompt = shouldShowReminder,
                shouldShowRamadanBanner = shouldShowRamadan,
                isRegionFeatureEnabled = isRegionFeatureEnabled,
                permissionGranted = granted,
            )
        }

        // The reminder flag is also published on its own flow for collectors that only watch
        // reminderPromptShown.
        _reminderPromptShown.update { shouldShowReminder }
    }

    /**
     * Unlike the other two page loaders, this one sets no Loading value on discoverState;
     * discoverLoading carries the progress instead.
     */
    fun displayDiscoverPage(isForce: Boolean) {
        Logger.d("displayDiscoverPage")
        val currentState = _discoverState.value
        if (isForce || currentState is DiscoverState.Idle) {
            Logger.d("displayDiscoverPage loading")
            viewModelScope.launch {
                _discoverLoading.value = true
                val result = dataManager.getDiscovery(isForce)
                if (result.status == Status.SUCCESS) {
                    val currentTime = System.currentTimeMillis()
                    val filteredFeatured = mutableListOf<FeaturedDiscovery>()

                    // A featured group is kept only when now falls within [displayStartDate,
                    // displayEndDate), and each of its items only when now falls within
                    // [displayStartDate, endDate), all compared against
                    // System.currentTimeMillis(). Groups left with no items are dropped. Example:
                    // a group showing from 100 to 200 with now at 150, holding items that end at
                    // 140 and 180, keeps only the item ending at 180.
                    result.data?.first?.forEach { featuredDiscovery ->
                        if (featuredDiscovery.displayStartDate <= currentTime && featuredDiscovery.displayEndDate > currentTime) {
                            val filteredContent = mutableListOf<DiscoverySimplified>()
                            featuredDiscovery.content.forEach { discoveryItem ->
                                if (discoveryItem.displayStartDate <= currentTime && discoveryItem.endDate > currentTime) {
                                    filteredContent.add(discoveryItem)
                                }
                            }
                            if (filteredContent.isNotEmpty()) {
                                filteredFeatured.add(featuredDiscovery.copy(content = filteredContent))
                            }
                        }
                    }
                    // The popular list is passed through unfiltered from the second element, and
                    // the third element feeds both top-level lists, with limits of 3 and 20 passed
                    // to the data manager.
                    _discoverState.value = DiscoverState.Success(
                        featuredList = filteredFeatured,
                        popularList = result.data?.second!!,
                        topLevel1List = dataManager.getTopLevel1Discoveries(result.data!!.third, 3),
                        topLevel2List = dataManager.getTopLevel2Discoveries(result.data!!.third, 20),
                        language = dataManager.getLanguage(),
                    )

                    // Content is judged only by the two top-level lists: a result with featured or
                    // popular items but empty top-level lists still sets discoverEmpty to true.
                    val state =
                        _discoverState.value as DiscoverState.Success
                    _hasDiscoverContent.value = state.topLevel1List.isNotEmpty() || state.topLevel2List.isNotEmpty()
                    _discoverEmpty.value = !_hasDiscoverContent.value
                    _discoverLoading.value = false
                } else {
                    // Any non-SUCCESS status clears the content flags and stores Error. The
                    // loading flag is reset on both branches so the spinner never stays on.
                    _discoverLoading.value = false
                    _hasDiscoverContent.value = false
                    _discoverEmpty.value = true
                    _discoverState.value = DiscoverState.Error()
                }
            }
        }
    }

    /**
     * Loading is set synchronously, before the coroutine starts, so a second non-forced call sees
     * a non-Idle state and returns without launching another load.
     */
    fun displayMoreInfoPage(isForce: Boolean) {
        Logger.d("displayMoreInfoPage")
        val currentState = _moreInfoState.value
        if (isForce || currentState is MoreInfoState.Idle) {
            Logger.d("displayMoreInfoPage loading")
            _moreInfoState.value = MoreInfoState.Loading
            viewModelScope.launch {
                try {
                    val result: MoreInfoResult = dataManager.getMoreInfo()
                    // A result with a null list becomes Error(null) rather than an empty Success.
                    if (result.moreInfoArrayList != null) {
                        val language = dataManager.getLanguage()
                        _moreInfoState.value = MoreInfoState.Success(result.moreInfoArrayList, language)
                    } else {
                        _moreInfoState.value = MoreInfoState.Error(null)
                    }
                } catch (e: Exception) {
                    // Connection and unknown-host failures are replaced by a localized network
                    // error message, which goes both to the navigator and into the state. Any
                    // other exception goes to the navigator unchanged, and the state gets Error
                    // with no throwable. With a null navigator, nothing is reported, but the state
                    // is still set.
                    if (e is ConnectException || e is UnknownHostException) {
                        val errorMessage = getString(R.string.ncutils_network_error)
                        navigator?.handleError(Throwable(errorMessage))
                        _moreInfoState.value = MoreInfoState.Error(Throwable(errorMessage))
                    } else {
                        navigator?.handleError(e)
                        _moreInfoState.value = MoreInfoState.Error(null)
                    }
                }
            }
        }
    }

    /**
     * Uses the same Idle-or-forced guard as displayMoreInfoPage, with Loading set before
     * launching. One Triple is built per available year, holding the year as text, the year as an
     * Int and its action list, in the order getAllAvailableYears returns them.
     */
    fun displayYearActionPage(isForce: Boolean) {
        Logger.d("displayYearActionPage")
        val currentState = _yearActionState.value
        if (isForce || currentState is YearActionState.Idle) {
            Logger.d("displayYearActionPage loading")
            _yearActionState.value = YearActionState.Loading
            viewModelScope.launch {
                val locale = dataManager.getLocale()
                val allYears = DateUtils.getAllAvailableYears(dataManager.getContext())
                val allYearActionList = mutableListOf<Triple<String, Int, List<*>>>()
                allYears.forEach { year ->
                    val context: Context = dataManager.getContext()
                    val yearActions = YearActionListBuilder.build(context, locale, year)
                    allYearActionList.add(Triple(year.toString(), year, yearActions))
                }
                _yearActionState.value = YearActionState.Success(allYearActionList)
            }
        }
    }

    suspend fun shouldShowDataUpdatePrompt(): Boolean {
        if (isDataUpdatePromptDisabled) {
            return false
        }

        // The forced flag is reset before the remote version is fetched, so a forced check happens
        // once; it prompts whenever the version fetched with true is non-blank, without comparing
        // it to the local version.
        val autoUpdate = dataManager.isDataUpdateForced()
        if (autoUpdate) {
            dataManager.setDataUpdateForced(false)
            val dataVersion = dataManager.getRemoteDataVersion(true)
            return !dataVersion.isBlank()
        }
        val localDataVersion = dataManager.getLocalDataVersion()
        val remoteDataVersion = dataManager.getRemoteDataVersion(false)
        // TextUtils.isEmpty also treats null as empty; in that case the remote version is compared
        // against the default version string resource instead of the local one.
        return if (TextUtils.isEmpty(localDataVersion)) {
            dataManager.isNewerDataVersion(remoteDataVersion, getString(R.string.calendar_data_version_default))
        } else {
            dataManager.isNewerDataVersion(remoteDataVersion, localDataVersion)
        }
    }

    suspend fun shouldShowRamadanBanner(): Boolean {
        return false
    }

    suspend fun shouldShowReminderPrompt(): Boolean {
        // Prompt only when reminders are off and the user has not been asked yet
        val reminderSettings: ReminderSettingsPreferences = dataManager.getReminderSettings()
        // Returns true only when reminders are disabled and the asked flag, defaulting to false,
        // is unset; this method itself never writes that flag.
        return !(
            reminderSettings.reminderEnabled ||
                Preferences.getBoolean(dataManager.getContext(), "ASKED_ABOUT_REMINDER_SETTINGS_V3", false)
            )
    }

    fun updateDateString() {
        // The date is formatted from the current time on each call, so the string only changes
        // when this method is called again.
        _uiState.update {
            val currentState = _uiState.value
            val dateString = DateUtils.getLocalisedDateString(
                dataManager.getContext(),
                Date(),
                dataManager.getDateFormat(),
                dataManager.getLocale(),
                true,
            )
            currentState.copy(dateString = dateString)
        }
    }

    fun onCalendarPermissionGranted() {
        // The field is set before the UI state copies it, so the copy carries true.
        permissionGranted = true
        _uiState.update {
            _uiState.value.copy(permissionGranted = permissionGranted)
        }
        // Because a StateFlow drops a value equal to its current one, on the first grant the false
        // write is a no-op, and only the true write restarts accountSettingsState after
        // loadDeviceCalendars finishes. On a later grant, both writes emit, so the settings flow
        // restarts once before the device calendars load and again after.
        viewModelScope.launch {
            _permissionLoading.update { false }
            dataManager.loadDeviceCalendars()
            _permissionLoading.update { true }
        }
    }

    /**
     * Update drawer state with user information
     */
    fun updateUserInfo(user: YunoUser?) {
        // A non-null user gets a birthday line from LocaleUtils and an age computed here; a null
        // user gets the same placeholder content as the initial drawer state.
        _drawerUser.value = if (user != null) {
            val previewBirthday = "${getString(R.string.drawer_birthday)}: ${
                LocaleUtils.getBirthdayString(
                    dataManager.getContext(),
                    dataManager.getLocale(),
                )
            }"

            val context: Context = dataManager.getContext()
            val birthday = BirthdayUtils.getBirthday(context)
            // Without a stored birthday the age is counted from 1900-01-01
            val period = Period.between(
                if (birthday == null) {
                    LocalDate.of(1900, 1, 1)
                } else {
                    // The stored Date is read as a calendar date at UTC, not in the device's zone.
                    Instant.ofEpochMilli(birthday.time).atOffset(ZoneOffset.UTC).toLocalDate()
                },
                LocalDate.now(),
            )

            // Singular labels are used only for a value of exactly 1; zero and every other value
            // take the plural label.
            val yearText = if (period.years == 1) context.getString(R.string.date_calculator_year) else context.getString(R.string.years)
            val monthText = if (period.months == 1) context.getString(R.string.month) else context.getString(R.string.months)
            val dayText = if (period.days == 1) context.getString(R.string.day) else context.getString(R.string.days)

            val ageComponents = mutableListOf<String>()
            // Zero components are left out. Example: a period of 1 year, 0 months and 3 days
            // yields the singular year label after 1 and the plural day label after 3, with no
            // month part.
            if (period.years > 0) ageComponents.add("${period.years} $yearText")
            if (period.months > 0) ageComponents.add("${period.months} $monthText")
            if (period.days > 0) ageComponents.add("${period.days} $dayText")
            // If all three components are zero, the list is empty and only the age label and colon
            // remain.
            val previewAge = "${getString(R.string.drawer_age)}: ${ageComponents.joinToString(" ").trim { it <= ' ' }}"

            DrawerUserState.Content(
                user = user,
                previewBirthday = previewBirthday,
                previewAge = previewAge,
            )
        } else {
            // No user logged in
            DrawerUserState.Content(
                user = null,
                previewBirthday = "${getString(R.string.drawer_age)}? ${getString(R.string.drawer_birthday)}?",
                previewAge = getString(R.string.drawer_setup_now),
            )
        }
    }

    /**
     * Update toolbar title based on current page
     */
    fun updateToolbarTitle(page: MainPage) {
        // The when has no else branch, so adding a MainPage subtype will not compile until a title
        // branch is added here.
        val newTitle: String = when (page) {
            is MainPage.Home -> getString(R.string.toolbar_app_name)
            is MainPage.Calendars -> getString(R.string.tab_calendars)
            is MainPage.MoreInfo -> getString(R.string.tab_more_info)
            is MainPage.Discover -> getString(R.string.discover_screen_title)
        }
        _toolbarTitle.value = newTitle
    }
}
