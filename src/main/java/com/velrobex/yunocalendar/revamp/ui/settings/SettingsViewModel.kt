/*
 * Holds the settings screen's state and runs its account, backup, restore and calendar-data
 * actions. Each change copies the mutable `uiState` and then publishes it. `publishState` turns it
 * into a logged-in or logged-out `SettingsUiState` variant, chosen by the `isLoggedIn` flag. Ads
 * button values come from the inherited `adsState` and are reused by `updateUser`,
 * `updateAdsButtonState` and `loadSettings`. Backups, restores, migration and calendar downloads
 * run in `viewModelScope`. They report success to the attached view and failures to `onError`, and
 * the companion `handleError` sorts throwables by type into logout steps and error displays.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import androidx.lifecycle.viewModelScope
import com.velrobex.auth.YunoUser
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.eventbus.SettingsScreenAdsButtonUiValues
import com.velrobex.yunocalendar.eventbus.ShowLoginStateEvent
import com.velrobex.yunocalendar.eventbus.UpdateDrawerHeaderEvent
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.data.remote.MyClientRequestException
import com.velrobex.yunocalendar.revamp.data.remote.model.AuthenticationThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.NetworkConnectionException
import com.velrobex.yunocalendar.revamp.data.remote.model.YunoCalendarThrowable
import com.velrobex.yunocalendar.revamp.data.remote.model.exception.AuthorisationException
import settings.SettingsActions
import settings.SettingsUiData
import settings.SettingsUiState
import datamanager.AppDataManager
import ads.AdsState
import org.greenrobot.eventbus.EventBus
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update
import logging.Logger
import preferences.Preferences
import localization.LocaleUtils
import legacy.LegacyCalendarNotes
import base.BaseViewModel2
import kotlinx.coroutines.launch
import android.net.Uri
import app.calendar.data.CalendarRepository
import app.calendar.data.restoreLegacyBirthdays
import birthday.BirthdayUtils
import app.calendar.loaders.isLoggedIn
import kotlinx.coroutines.flow.MutableSharedFlow
import settings.SettingsMessage
import java.io.File
import java.text.DateFormat
import java.util.Calendar
import utils.UrlHelper

/**
 * Every screen action reaches the data layer through the base class's `dataManager`. Several
 * methods cast it to `CalendarRepository`, so those methods throw `ClassCastException` when given
 * any other `AppDataManager`.
 */
class SettingsViewModel(
    dataManager: AppDataManager,
) : BaseViewModel2<SettingsActions>(dataManager) {

    private var lastFolderPath: String = ""

    private var pendingFilePath: String? = null
    private var pendingFolderPath: String? = null
    private var pendingTimestamp = 0L

    private var isMigrating = false

    // Used to generate Json string of settings.
    val accountSettingsJson =
        dataManager.getAccountSettingsFlow().mapLatest { dataManager.getGson().toJson(it) }

    private val userProfile = dataManager.getUserProfileFlow()

    /**
     * Working copy of the screen data. Methods replace it with `copy(...)` and then publish it, so
     * a field changed in one method stays set for the next until something overwrites it.
     */
    var uiState = SettingsUiData()

    // UI STATE
    val mutableState = MutableStateFlow<SettingsUiState>(
        SettingsUiState.LoggedOutViewState(SettingsUiData())
    )
    /**
     * Read-only view for the screen. Until the first publish it holds a logged-out state with
     * default `SettingsUiData`.
     */
    val state = mutableState.asStateFlow()

    /**
     * The superclass call runs first, so the ads buttons are rebuilt only after the base class has
     * handled the new ads state.
     */
    override fun onShouldShowAdsChanged(shouldShowAds: AdsState) {
        super.onShouldShowAdsChanged(shouldShowAds)
        updateAdsButtonState()
    }

    /**
     * A null user updates and publishes at once. A non-null user does its update inside a
     * coroutine, so the logged-in state is published only after the call returns. The logged-out
     * branch leaves `email`, `displayName` and `localeString` as they were.
     */
    fun updateUser(user: YunoUser?) {
        if (user == null) {
            // Logged Out
            val adsButtonUiValues = getAdsButtonUiValues()
            uiState = uiState.copy(
                errorMessage = null,
                isLoading = false,
                removeAdsTitle = adsButtonUiValues.removeAdsButtonTitle,
                removeAdsButtonEnabled = adsButtonUiValues.isRemoveAdsButtonEnabled,
                restoreAdsButtonEnabled = adsButtonUiValues.isRestoreAdsButtonVisible,
                referralButtonEnabled = adsButtonUiValues.isReferralButtonVisible,
                isCloudBackupEnabled = false,
                isCloudRestoreEnabled = false,
                isCloudBirthdaysBackupEnabled = false,
                isLoggedIn = false,
                showLogout = false,
                showDeleteAccount = false,
            )
            publishState()
            // Each call with a null user shows the logout message and posts a drawer refresh,
            // whether or not a user was signed in before.
            view?.showMessage(R.string.logout_success)

            EventBus.getDefault().post(UpdateDrawerHeaderEvent())
        } else {
            // Logged In
            viewModelScope.launch {
                val adsButtonUiValues = getAdsButtonUiValues()
                // Only this branch refreshes `localeString`. All three cloud switches, logout and
                // delete-account turn on together with `isLoggedIn`.
                uiState = uiState.copy(
                    errorMessage = null,
                    isLoading = false,
                    removeAdsTitle = adsButtonUiValues.removeAdsButtonTitle,
                    removeAdsButtonEnabled = adsButtonUiValues.isRemoveAdsButtonEnabled,
                    restoreAdsButtonEnabled = adsButtonUiValues.isRestoreAdsButtonVisible,
                    referralButtonEnabled = adsButtonUiValues.isReferralButtonVisible,
                    localeString = LocaleUtils.getLocaleDisplayString(dataManager.context, dataManager.locale),
                    isCloudBackupEnabled = true,
                    isCloudRestoreEnabled = true,
                    isCloudBirthdaysBackupEnabled = true,
                    isLoggedIn = true,
                    showLogout = true,
                    showDeleteAccount = true,
                )
                publishState()
            }
        }
    }

    // The variant follows uiState.isLoggedIn, which updateUser sets from the user.
    private fun publishState() {
        mutableState.update {
            // For example, after `updateUser(null)` sets `isLoggedIn` to false, this emits
            // `LoggedOutViewState` wrapping the same `uiState`.
            if (!uiState.isLoggedIn) SettingsUiState.LoggedOutViewState(uiState) else SettingsUiState.LoggedInViewState(
                uiState
            )
        }
    }

    /**
     * Only `AdsState.NO` counts as ads already removed: the remove button is disabled and titled
     * "ads removed", and restore is hidden. Any other state enables both. The referral button is
     * hidden in both branches.
     */
    fun getAdsButtonUiValues(): SettingsScreenAdsButtonUiValues {
        val result = SettingsScreenAdsButtonUiValues()
        if (adsState == AdsState.NO) {
            result.removeAdsButtonTitle = getString(R.string.ads_removed)
            result.isRemoveAdsButtonEnabled = false
            result.isRestoreAdsButtonVisible = false
            result.isReferralButtonVisible = false
        } else {
            result.removeAdsButtonTitle = getString(R.string.remove_ads)
            result.isRemoveAdsButtonEnabled = true
            result.isRestoreAdsButtonVisible = true
            result.isReferralButtonVisible = false
        }
        return result
    }

    /**
     * Runs in its own coroutine and returns at once. If no view is attached, a successful backup
     * path is dropped, while a failure is still logged and passed to `onError`.
     */
    fun createCalendarNotesRoomBackup(folderPath: String) {
        viewModelScope.launch {
            try {
                val backupPath = dataManager.backupCalendarNotesRoom(folderPath)
                view?.onNotesBackupSuccess(backupPath)
            } catch (exception: Exception) {
                Logger.log("Backup Error: $exception")
                onError(exception)
            }
        }
    }

    /**
     * A null result from the legacy store means there is nothing to move, so the migrated flag is
     * set and the backup starts right away.
     */
    fun migrateCalendarNotesToRoomThenBackup(folderPath: String) {
        val currentNotes = LegacyCalendarNotes.getCalendarNotes()
        if (currentNotes == null) {
            // Nothing to migrate
            Preferences.putBoolean(
                dataManager.context,
                "HasMigratedToCalendarNotesRoomData",
                true
            )
            // Perform Backup
            createCalendarNotesRoomBackup(folderPath)
        } else {
            // Mapping from List of CalendarNotes to List of CalendarNotesRoom
            val migratedCalendarNotes = ArrayList<CalendarNotesRoom>()
            // Null entries are skipped. Each note keeps its `uuid` as the Room `id` and keeps its
            // text.
            for (calendarNote in currentNotes.filterNotNull()) {
                val migratedCalendarNote = CalendarNotesRoom()
                migratedCalendarNote.id = calendarNote.uuid
                migratedCalendarNote.notes = calendarNote.notes

                migratedCalendarNotes.add(migratedCalendarNote)
            }

            // Perform Insert
            viewModelScope.launch {
                try {
                    // The flag is written only after the insert succeeds, so a failed insert
                    // leaves it unset and goes to `onError` instead of backing up.
                    dataManager.insertCalendarNotesRoom(migratedCalendarNotes)
                    // Insert was successful:
                    // Set migrated to true
                    Preferences.putBoolean(
                        dataManager.context,
                        "HasMigratedToCalendarNotesRoomData",
                        true
                    )
                    // This starts a separate coroutine. A backup failure is caught there, not by
                    // the catch below.
                    createCalendarNotesRoomBackup(folderPath)
                } catch (e: Exception) {
                    // Encountered an exception
                    Logger.log("Backup Error: $e")
                    onError(e)
                }
            }
        }

    }

    /**
     * This publishes the logged-in variant directly, without going through `publishState`,
     * whatever `isLoggedIn` holds.
     */
    fun updateUserEmail(email: String?) {
        uiState = uiState.copy(email = email)
        mutableState.update {
            SettingsUiState.LoggedInViewState(uiState)
        }
    }

    fun updateUserDisplayName(displayName: String?) {
        uiState = uiState.copy(displayName = displayName)
        mutableState.update {
            SettingsUiState.LoggedInViewState(uiState)
        }
    }

    /**
     * Touches only the four ads fields and republishes, keeping the current login variant.
     */
    fun updateAdsButtonState() {
        val adsButtonUiValues = getAdsButtonUiValues()
        uiState = uiState.copy(
            removeAdsTitle = adsButtonUiValues.removeAdsButtonTitle,
            removeAdsButtonEnabled = adsButtonUiValues.isRemoveAdsButtonEnabled,
            restoreAdsButtonEnabled = adsButtonUiValues.isRestoreAdsButtonVisible,
            referralButtonEnabled = adsButtonUiValues.isReferralButtonVisible,
        )
        publishState()
    }

    /**
     * Call after the app locale changes so the language row shows the name for
     * `dataManager.locale`.
     */
    fun updateLocale() {
        val localeString = LocaleUtils.getLocaleDisplayString(dataManager.context, dataManager.locale)

        uiState = uiState.copy(localeString = localeString)
        publishState()
    }


    /**
     * Same flow as the notes backup, but success goes to the birthdays callback. The error goes to
     * the base class's `onError`.
     */
    fun backupBirthdays(folderPath: String) {
        viewModelScope.launch {
            try {
                val backupPath = dataManager.backupBirthdays(folderPath)
                view?.onBirthdaysBackupSuccess(backupPath)
            } catch (e: Exception) {
                Logger.log("Backup Error: $e")
                super@SettingsViewModel.onError(e)
            }
        }
    }

    /**
     * On failure the loading indicator is hidden before the error is handled. On success only
     * `onNotesRestoreSuccess` is called.
     */
    fun restoreCalendarNotesRoomFromBackupFile(filePath: String) {
        viewModelScope.launch {
            try {
                dataManager.restoreCalendarNotesRoom(filePath)
                view?.onNotesRestoreSuccess()
            } catch (e: Exception) {
                view?.hideLoading()
                super@SettingsViewModel.onError(e)
            }
        }
    }


    /** Whether the screen shows its progress indicator, and the messages it shows in a dialog. */
    val progressVisible = MutableStateFlow(false)
    /**
     * No replay: a message emitted while nothing collects is lost. With collectors, up to 4
     * messages wait in the buffer before `emit` suspends.
     */
    val messages = MutableSharedFlow<SettingsMessage>(extraBufferCapacity = 4)

    /** Fills the list: ads buttons, calendar data, language, theme, birthday and the signed-in rows. */
    fun loadSettings() {
        // Reads everything synchronously and publishes once. The calendar-data summary is fetched
        // afterwards and published a second time.
        val context = dataManager.context
        // Signed in as the main screen decides (the data manager's session), with the profile's email and name.
        val loggedIn = dataManager.isLoggedIn()
        val user = (dataManager as CalendarRepository).userProfile
        val birthday = BirthdayUtils.getBirthday(context)
        val themes = context.resources.getStringArray(R.array.theme_selections)
        val adsButtonUiValues = getAdsButtonUiValues()
        uiState = uiState.copy(
            removeAdsTitle = adsButtonUiValues.removeAdsButtonTitle,
            removeAdsButtonEnabled = adsButtonUiValues.isRemoveAdsButtonEnabled,
            restoreAdsButtonEnabled = adsButtonUiValues.isRestoreAdsButtonVisible,
            referralButtonEnabled = adsButtonUiValues.isReferralButtonVisible,
            localeString = LocaleUtils.getLocaleDisplayString(context, dataManager.locale),
            selectedTheme = themes[dataManager.getAppTheme().coerceAtLeast(0)],
            showBirthday = true,
            birthdayText = birthday?.let { DateFormat.getDateInstance(DateFormat.LONG, dataManager.locale).format(it) },
            isLoggedIn = loggedIn,
            email = user?.email,
            displayName = user?.name,
            showLogout = loggedIn,
            showDeleteAccount = loggedIn,
        )
        publishState()
        viewModelScope.launch {
            // Only `calendarDataSummary` changes here. The rest of `uiState` stays as it is when
            // this coroutine resumes.
            val label = (dataManager as CalendarRepository).buildCalendarDataLabelEvent()
            uiState = uiState.copy(calendarDataSummary = label.activeLabel)
            publishState()
        }
    }

    /** Downloads newer calendar data when there is some; otherwise tells that the data is up to date. */
    fun onCalendarDataClicked(data: SettingsUiData) {
        // The `data` argument is not read. The progress indicator is cleared on every path before
        // the message, the view callback or `onError` runs.
        viewModelScope.launch {
            progressVisible.value = true
            try {
                val repository = dataManager as CalendarRepository
                // An empty new-version string means nothing newer exists. The message is then
                // emitted into `messages` instead of downloading anything.
                if (repository.getNewCalendarDataVersion(true).isEmpty()) {
                    progressVisible.value = false
                    messages.emit(SettingsMessage(getString(R.string.calendar_data), getString(R.string.calendar_data_up_to_date)))
                } else {
                    repository.refreshCalendarData()
                    progressVisible.value = false
                    view?.onCalendarDataUpdated()
                }
            } catch (e: Exception) {
                progressVisible.value = false
                onError(e)
            }
        }
    }

    /** Opens the birthday picker with weeks starting on the app's first day of the week. */
    fun openBirthdayPicker() {
        // The first day comes from a `Calendar` for the app locale. For example, a US locale gives
        // `Calendar.SUNDAY` (1).
        view?.showBirthdayPicker(Calendar.getInstance(dataManager.locale).firstDayOfWeek)
    }

    /** Stores the birthday picked and shows it. */
    fun saveBirthday(date: Calendar) {
        // Only the time in milliseconds is stored. `loadSettings` then rebuilds the whole screen
        // and formats the new birthday.
        Preferences.saveBirthdayDate(dataManager.context, date.timeInMillis)
        loadSettings()
    }

    fun openFaq() {
        UrlHelper.openFaq(dataManager.context)
    }

    /**
     * Delegates without change, so the restore runs in its own coroutine with its own error
     * handling.
     */
    fun restoreNotes(filePath: String) = restoreCalendarNotesRoomFromBackupFile(filePath)

    /** Puts the legacy notes into Room (then marks them migrated) and restores the backup file. */
    fun migrateAndRestoreNotes(notes: List<CalendarNotesRoom>, filePath: String) {
        viewModelScope.launch {
            try {
                dataManager.insertCalendarNotesRoom(notes)
                Preferences.putBoolean(dataManager.context, "HasMigratedToCalendarNotesRoomData", true)
                restoreNotes(filePath)
            } catch (e: Exception) {
                view?.hideLoading()
                onError(e)
            }
        }
    }

    fun importBirthdays(filePath: String) {
        viewModelScope.launch {
            try {
                // The path is wrapped as a `file:` URI for `restoreLegacyBirthdays`. Errors hide
                // the loading indicator before `onError`.
                restoreLegacyBirthdays(dataManager as CalendarRepository, Uri.fromFile(File(filePath)))
                view?.onBirthdaysRestoreSuccess()
            } catch (e: Exception) {
                view?.hideLoading()
                onError(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleError(model: SettingsViewModel, e: Throwable, callback: (() -> Unit)?) {
            if (e is AuthenticationThrowable) {
                // Cannot Authenticate
                model.clearLocalAccount()
                // Display UI messages
                model.view?.showError(e, null)
            } else if (e is YunoCalendarThrowable) {
                // Either code logs out through `clearLocalData`, resets the drawer header, posts
                // the logout message, then shows the error. Any other code only shows it.
                if (e.errorCode == 7 || e.errorCode == 12) {
                    // Perform Log out
                    model.clearLocalData()
                    // Reset user view details in drawer layout
                    EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                    // Notify user
                    EventBus.getDefault().post(ShowLoginStateEvent(
                        model.getString(R.string.home_screen_logout_message)))
                    // Display UI messages
                    model.view?.showError(e, null)
                } else {
                    model.view?.showError(e, null)
                }
            } else if (e is MyClientRequestException) {
                // For this type the same codes log out through clearCalendarNotes (which also
                // ends the session) before the same drawer reset and logout message.
                if (e.errorCode == 7 || e.errorCode == 12) {
                    // Perform Log out
                    model.clearCalendarNotes()
                    // Reset user view details in drawer layout
                    EventBus.getDefault().post(UpdateDrawerHeaderEvent())
                    // Notify user
                    EventBus.getDefault().post(ShowLoginStateEvent(
                        model.getString(R.string.home_screen_logout_message)))
                    // Display UI messages
                    model.view?.showError(e, null)
                } else {
                    model.view?.showError(e, null)
                }
            } else if (e is AuthorisationException) {
                // The message must be non-null here, or `!!` throws. For example, a message
                // containing "Unable to resolve host" is shown as a `NetworkConnectionException`
                // instead of the original error.
                if (e.message!!.contains("Unable to resolve host")) {
                    model.view?.showError(NetworkConnectionException(model.dataManager.context), null)
                } else {
                    model.view?.showError(e, null)
                }
            } else {
                //Non authentication/specific exceptions
                model.view?.showError(e, null)
            }
        }
    }
}
