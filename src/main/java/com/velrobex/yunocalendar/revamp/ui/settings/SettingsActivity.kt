/*
 * Hosts the settings screen: a Compose list of preference buttons backed by SettingsViewModel,
 * plus the dialogs, activity launches, purchases and file picking that the view model asks for
 * through the SettingsActions interface. onCreate registers the activity as viewModel.actions and
 * creates the FilePicker. Every later use of the picker relies on it, so onCreate must run first.
 * RenderScreen collects the view model's state flow while the screen is started, and
 * SettingsScreen turns it into categories whose clicks call back through viewModel.actions into
 * this activity. Results come back through the override callbacks. The isRestoringNotes and
 * isBackingUpToShare flags carry the choice made before a pick or backup into those callbacks.
 */
package com.velrobex.yunocalendar.revamp.ui.settings

import ads.AdsState
import analytics.AnalyticsUtils
import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Colors
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.darkColors
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Warning
import androidx.compose.material.lightColors
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import com.greysonparrelli.permiso.Permiso
import com.kbeanie.multipicker.api.entity.ChosenAudio
import com.kbeanie.multipicker.api.entity.ChosenFile
import com.kbeanie.multipicker.api.entity.ChosenImage
import com.kbeanie.multipicker.api.entity.ChosenVideo
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import com.velrobex.auth.YunoUser
import com.velrobex.japancalendar.R
import com.velrobex.promoapp.PromoAppActivity
import com.velrobex.remoteconfig.RemoteConfigException
import com.velrobex.remoteconfig.RemoteConfigInitalisationException
import com.velrobex.yunocalendar.revamp.data.local.db.room.model.CalendarNotesRoom
import com.velrobex.yunocalendar.revamp.ui.account.AccountActivity
import com.velrobex.yunocalendar.revamp.ui.calendarsettings.CalendarSettingsActivity
import com.velrobex.yunocalendar.revamp.ui.homesettings.HomeSettingsActivity
import com.velrobex.yunocalendar.revamp.ui.login.LoginActivity
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import com.velrobex.yunocalendar.revamp.ui.referral.ReferralActivity
import com.velrobex.yunocalendar.revamp.ui.remindersettings.ReminderSettingsActivity
import com.velrobex.yunolibrary.ui.base.iap.BaseIapAdsComposeActivity
import config.RemoteConfigProvider
import darkmode.isAppInDarkTheme
import datepicker.BirthdayDateSetListener
import dateutils.CalendarFactory
import debug.ConsumeRemoveAdsPasswordCallback
import dagger.hilt.android.AndroidEntryPoint
import dialogactions.NoPurchaseFoundAction
import dialogactions.RemoveAdsDialogDismissAction
import dialogactions.RemoveAdsThankYouAction
import dialogactions.RestorePurchaseDismissAction
import dialogactions.RestorePurchaseOkAction
import dialogs.BackupDialogUtils
import dialogs.InputDialogPositiveListener
import email.EmailUtils
import feedback.FeedbackHelper
import feedback.FeedbackListener
import filepicker.FilePicker
import iap.IapHelperHolder
import iap.IapLogoutCallback
import iap.LogoutListener
import inventory.ConsumeListener
import inventory.InventoryHelper
import inventory.PurchaseListener
import inventory.RestorePurchaseListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import legacy.LegacyCalendarNotes
import logout.LogoutResultHandler
import picker.PickerUtils
import preference.PreferenceModel
import preferencelist.PreferenceList
import prefs.PrefUtils
import profile.UserProfileUtils
import rating.RatingDialog
import rating.RatingDialogConfig
import rating.RatingDialogListener
import selection.LanguageSelectionListener
import selection.ThemeSelectionListener
import settings.AppVersionCheckListener
import settings.BackupDestinationClickListener
import settings.RemoveAdsPurchaseListener
import settings.RestorePurchaseResultListener
import settings.SettingsActions
import settings.SettingsUiData
import settings.SettingsUiState
import theme.AppThemeUtils
import themes.ThemedContextWrapper
import utils.AccountDeletionHelper
import utils.LatestVersionConfigCallback
import utils.ThemeUtils
import utils.UrlHelper
import java.io.File
import java.util.ArrayList
import java.util.Calendar

/**
 * The view model owns the screen state and calls the SettingsActions methods here. This class does
 * the Android work: dialogs, intents, the file picker, permissions and billing calls.
 */
@AndroidEntryPoint
class SettingsActivity : Hilt_SettingsActivity(), SettingsActions {

    companion object {
        /**
         * Launches the screen with no extras, so the MAIN_ACTIVITY_MESSAGE check in onCreate finds
         * nothing to show.
         */
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, SettingsActivity::class.java))
        }
    }

    /**
     * restoreNotes sets this to true and restoreBirthdays sets it to false before opening the
     * picker. filePickerCallback reads it to decide whether the chosen file is a notes restore or
     * a birthdays import. It must be set before the picker starts, or the file is routed by
     * whatever the previous pick left behind.
     */
    var isRestoringNotes: Boolean = false
    /**
     * Read when a notes or birthdays backup succeeds. If it is true, the new file is shared
     * instead of confirmed with a message. The flag is then reset to false, so only that one
     * backup is shared.
     */
    var isBackingUpToShare: Boolean = false
    /**
     * Stays null until onCreate creates it. All later uses dereference it with !!, so touching it
     * before onCreate throws NullPointerException.
     */
    var filePicker: FilePicker? = null

    override val emptyTitle = ""
    override val emptyMessage = ""
    override val showReferral = true

    /**
     * One listener serves both the rating dialog's feedback path and sendFeedback. Each outcome is
     * logged to Timber and sent as an analytics event under the Feedback category.
     */
    val feedbackListener = object : FeedbackListener {
        override fun onFeedbackViaPhoneEmailClient() {
            timber.log.Timber.d("onFeedbackViaPhoneEmailClient")
            logEvent("Feedback", "Feedback via Email Client")
        }

        override fun onFeedbackAnonymouslyError(e: Throwable) {
            // Both error callbacks skip logging when the throwable's string form is empty.
            if (!TextUtils.isEmpty(e.toString())) {
                timber.log.Timber.d("onFeedbackAnonymouslyError error: $e")
                logEvent("Feedback", "Feedback Anonymously Error: $e")
            }
        }

        override fun onFeedbackNonAnonymouslySuccess(email: String) {
            timber.log.Timber.d("onFeedbackNonAnonymouslySuccess email: $email")
            logEvent("Feedback", "Feedback Non-Anonymously Success: $email")
        }

        override fun onFeedbackAnonymouslySuccess() {
            timber.log.Timber.d("onFeedbackAnonymouslySuccess")
            logEvent("Feedback", "Feedback Anonymously Success")
        }

        override fun onError(e: Throwable) {
            if (!TextUtils.isEmpty(e.toString())) {
                timber.log.Timber.d("onError: $e")
                logEvent("Feedback", "Error: $e")
            }
        }
    }

    /**
     * Created lazily on first access and scoped to this activity, so it outlives configuration
     * changes while the activity instance is recreated.
     */
    override val viewModel: SettingsViewModel by viewModels()

    /**
     * Given to FilePicker in onCreate. The picker keeps it as requestCode, uses it when it starts
     * picking, and uses it again to recognise its own result in onActivityResult.
     */
    val pickerRequestCode = 2

    /**
     * Attached to the picker in onResume whenever the picker has no callback. Only onFilesChosen
     * acts. Cancelling or failing does nothing, and no progress has been shown at that point, so
     * nothing has to be dismissed.
     */
    var filePickerCallback: FilePicker.FilePickerCallback = object : FilePicker.FilePickerCallback {
        override fun onFilesChosen(list: List<ChosenFile>) {
            // An empty selection returns before showProgress, so no spinner is left on screen.
            if (list.isEmpty()) {
                return
            }
            // Only the first chosen file is used. Extra files in the list are ignored.
            val filePath = list[0].originalPath
            // The restore and import success callbacks dismiss this, and so does the
            // progressVisible collector when the view model emits false.
            showProgress()
            if (isRestoringNotes) {
                // The preference starts out false. Until it is set, old-format notes must be
                // carried into Room before the backup file is applied.
                if (!PrefUtils.getBoolean(this@SettingsActivity, "HasMigratedToCalendarNotesRoomData", false)) {
                    val settingsViewModel = viewModel
                    // Notes still kept in the old storage are moved into Room before the restore
                    val legacyNotes = LegacyCalendarNotes.getCalendarNotes()?.filterNotNull()
                    // A null list means there is nothing to migrate, so the flag is stored as true
                    // and the restore runs directly. An empty non-null list still takes the
                    // migration branch, with an empty roomNotes. Example: [a, null, b] is filtered
                    // to [a, b] and becomes two CalendarNotesRoom rows.
                    if (legacyNotes == null) {
                        // Written with the view model's context. The migration branch below does
                        // not set this flag itself.
                        PrefUtils.setBoolean(
                            settingsViewModel.dataManager.context,
                            "HasMigratedToCalendarNotesRoomData",
                            true
                        )
                        settingsViewModel.restoreNotes(filePath)
                    } else {
                        val roomNotes = ArrayList<CalendarNotesRoom>()
                        for (notes in legacyNotes) {
                            // Only id (taken from uuid) and the notes text are copied. Any other
                            // CalendarNotesRoom fields keep their defaults.
                            val room = CalendarNotesRoom()
                            room.id = notes.uuid
                            room.notes = notes.notes
                            roomNotes.add(room)
                        }
                        settingsViewModel.migrateAndRestoreNotes(roomNotes, filePath)
                    }
                } else {
                    viewModel.restoreNotes(filePath)
                }
            } else {
                // With isRestoringNotes false, the chosen file is treated as a birthdays backup
                // and passed to importBirthdays.
                viewModel.importBirthdays(filePath)
            }
        }

        override fun onCancelled() {}

        override fun onError(message: String) {}

        override fun onVideosChosen(list: List<ChosenVideo>) {}

        override fun onAudiosChosen(list: List<ChosenAudio>) {}

        override fun onImagesChosen(list: List<ChosenImage>) {}
    }

    /**
     * Wraps the caller's listener in a LogoutResultHandler. When the shared IapHelperHolder has no
     * helper, it logs an error and completes the handler at once, so the listener still gets a
     * result instead of waiting forever.
     */
    private fun logoutFromIap(listener: LogoutListener) {
        val handler = LogoutResultHandler(this, listener)
        val iapHelper = IapHelperHolder.iapHelper
        if (iapHelper == null) {
            timber.log.Timber.e("IapHelper is NULL. Please call init() in application.")
            handler.onLogoutComplete("")
        } else {
            iapHelper.logout(this, IapLogoutCallback(handler))
        }
    }

    /**
     * The dialog is skipped while the activity is finishing, because a window shown then would
     * have no live activity behind it. The ads button state is refreshed either way.
     */
    override fun onRestorePurchaseNoPurchase() {
        if (!isFinishing) {
            showMessageDialog(
                getString(R.string.restore_purchase_title),
                getString(R.string.restore_purchase_no_purchase_found),
                NoPurchaseFoundAction
            )
        }
        viewModel.updateAdsButtonState()
    }

    /**
     * Ends the progress that filePickerCallback started, then confirms the restore.
     */
    override fun onNotesRestoreSuccess() {
        logEvent("Calendar Notes", "Calendar Notes - Restore Success")
        dismissProgress()
        showMessage(
            getString(R.string.settings_screen_notes_restore),
            getString(R.string.settings_screen_notes_restore_success)
        )
    }

    override fun showLanguageDialog() {
        // setItems takes a CharSequence array, so the string array is mapped item by item.
        // LanguageSelectionListener gets the same array, so a clicked index maps back to its
        // label.
        val languages = this.resources.getStringArray(R.array.language_selections).map { it as CharSequence }.toTypedArray()

        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.select_language)
        builder.setItems(languages, LanguageSelectionListener(languages, this))
        builder.create().show()
    }

    /**
     * Offers device storage first and cloud storage second. The listener's second argument is 0
     * here and 1 in showBirthdaysBackupDialog, which is the only difference between the two
     * dialogs.
     */
    override fun showNotesBackupDialog() {
        logEvent("Settings", "Pressed Backup Notes")

        val destinations = ArrayList<String>()
        destinations.add(getString(R.string.settings_screen_notes_birthdays_backup_into_device_storage))
        destinations.add(getString(R.string.settings_screen_notes_birthdays_backup_into_cloud_storage))
        BackupDialogUtils.showBackupDestinationDialog(
            this,
            getString(R.string.settings_screen_notes_birthdays_backup_destination),
            destinations,
            BackupDestinationClickListener(this, 0)
        )
    }

    /**
     * Does nothing once the fragment manager has saved its state, because showing a DialogFragment
     * after onSaveInstanceState throws IllegalStateException. initialValue is passed on as the
     * picker's first day of the week.
     */
    override fun showBirthdayPicker(initialValue: Int) {
        logEvent("Settings", "Birthday Button Clicked")

        if (!supportFragmentManager.isStateSaved) {
            val context = getContext()
            val manager = supportFragmentManager
            val isDarkTheme = ThemeUtils.isDarkTheme(viewModel.dataManager.getAppTheme())
            val listener = BirthdayDateSetListener(this)

            // Preselect the saved birthday, otherwise the fallback date
            val date = UserProfileUtils.getBirthday(context)
            val defaultDate = CalendarFactory.create(1, 1980, 6, 1)
            if (date != null) {
                defaultDate.time = date
            }

            // Calendar.MONTH is zero-based and the picker expects a zero-based month, so the
            // fields are passed unchanged.
            val dateDialog = DatePickerDialog.newInstance(
                ThemedContextWrapper(context),
                defaultDate[Calendar.YEAR],
                defaultDate[Calendar.MONTH],
                defaultDate[Calendar.DAY_OF_MONTH]
            )
            dateDialog.setOnDateSetListener(listener)

            val today = Calendar.getInstance()
            val earliestDate = Calendar.getInstance()
            // Kotlin's indexed set calls Calendar.set(year, month, date), which gives 1 January
            // 1900 with the current time of day kept. Together with setMaxDate(today), the picker
            // can only select dates from 1900 up to today.
            earliestDate[1900, 0] = 1

            dateDialog.setTitle(context.getString(R.string.birthday))
            dateDialog.setMaxDate(today)
            dateDialog.setMinDate(earliestDate)
            dateDialog.setVersion(DatePickerDialog.Version.VERSION_1)
            dateDialog.setFirstDayOfWeek(initialValue)
            dateDialog.setThemeDark(isDarkTheme)
            dateDialog.show(manager, "birthdayPickerDialog")
        }
    }

    /**
     * From Android O the settings screen reads the app package from the platform's
     * EXTRA_APP_PACKAGE key. Older releases read the app_package and app_uid extras instead, so
     * both sets of extras are supplied on their matching branches.
     */
    override fun openNotificationSettings() {
        logEvent("Settings", "Notification Settings")
        val intent = Intent()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("android.provider.extra.APP_PACKAGE", getContext().packageName)
        } else {
            intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
            intent.putExtra("app_package", getContext().packageName)
            intent.putExtra("app_uid", getContext().applicationInfo.uid)
        }
        getContext().startActivity(intent)
    }

    override fun openReminderSettings() {
        logEvent("Settings", "Reminder Settings")
        ReminderSettingsActivity.start(this)
    }

    override fun showThemeDialog() {
        // Same pattern as showLanguageDialog: the CharSequence labels array is shared with
        // ThemeSelectionListener, so indexes line up.
        val themes = this.resources.getStringArray(R.array.theme_selections).map { it as CharSequence }.toTypedArray()

        val builder = AlertDialog.Builder(getContext())

        builder.setTitle(R.string.select_theme)

        builder.setItems(themes, ThemeSelectionListener(themes, this))
        builder.create().show()
    }

    override fun shareApp() {
        logEvent("Settings", "Pressed Share")
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        // The share text is the share_message resource formatted with the dynamic_link resource.
        // createChooser shows the app picker every time instead of a remembered default.
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_message, getString(R.string.dynamic_link)))
        getContext().startActivity(Intent.createChooser(sendIntent, getString(R.string.share_dialog_title)))
    }

    override fun openPrivacyPolicy() {
        logEvent("Settings", "Pressed Privacy Policy")
        UrlHelper.openPrivacyPolicy(this)
    }

    /**
     * On OK, the stored birthdayDataKey is reset to 0 first. Account deletion is then requested
     * only when a user is signed in. Cancel has no action.
     */
    override fun confirmDeleteAccount() {
        showConfirmDialog(
            getString(R.string.account_delete_request_title),
            getString(R.string.account_delete_request_message),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            {
                //delete all birthdays
                PrefUtils.setLong(getContext(), "birthdayDataKey", 0L)
                if (user != null) {
                    AccountDeletionHelper.requestDeletion(getContext(), DeleteAccountRequestCallback(this))
                }
            },
            null
        )
    }

    override fun showRatingDialog() {
        // Both onShowFeedbackDialog and onOpenMarket receive the star count the user picked. The
        // feedback path sends that count through FeedbackHelper, with feedbackListener reporting
        // the result. The market path opens the store listing.
        RatingDialog(getContext(), RatingDialogConfig(5, 8, 5, object : RatingDialogListener {
            override fun onShowFeedbackDialog(stars: Int) {
                timber.log.Timber.d("onShowFeedbackDialog")
                logEvent("Rating", "Rated $stars stars. Requesting for feedback.")
                FeedbackHelper.sendRatingFeedback(
                    getContext(),
                    getString(R.string.sparkpost_api_key),
                    getString(R.string.sparkpost_sender_email),
                    getString(R.string.app_name) + " User",
                    getString(R.string.sparkpost_recipient_email),
                    stars,
                    feedbackListener,
                    null
                )
            }

            override fun onOpenMarket(stars: Int) {
                timber.log.Timber.d("onOpenMarket")
                RatingDialog.openMarket(getContext())
                logEvent("Rating", "Rated $stars stars. Navigating to Play Store.")
            }

            override fun onCancelClicked() {
                timber.log.Timber.d("onCancelClicked")
                logEvent("Rating", "Cancel")
            }

            override fun onNoClicked() {
                timber.log.Timber.d("onNoClicked")
                logEvent("Rating", "No, thanks")
            }
        })).show(getContext())
        // Logged after show() returns, so it records the button press, not a rating outcome.
        logEvent("Settings", "Pressed Rate Us")
    }

    override fun openCalendarSettings() {
        logEvent("Settings", "Calendar Settings")
        startActivity(Intent(this, CalendarSettingsActivity::class.java))
    }

    override fun openTermsOfUse() {
        logEvent("Settings", "Pressed Terms Of Use")
        UrlHelper.openTermsOfUse(this)
    }

    override fun openHomeSettings() {
        logEvent("Settings", "Home Screen Settings")
        startActivity(Intent(this, HomeSettingsActivity::class.java))
    }

    /**
     * The base class's jobs come first, and every job is returned so the caller can cancel them
     * together. The first collector mirrors progressVisible onto the progress dialog. The second
     * shows each emitted message as a title and text dialog.
     */
    override suspend fun collectFlows(scope: CoroutineScope): List<Job> {
        val jobs = ArrayList<Job>()
        jobs.addAll(super.collectFlows(scope))
        jobs.add(scope.launch {
            viewModel.progressVisible.collect { visible ->
                if (visible) showProgress() else dismissProgress()
            }
        })
        jobs.add(scope.launch {
            viewModel.messages.collect { message ->
                showMessage(message.title, message.text)
            }
        })
        return jobs
    }

    /**
     * When removeAdsSku is null, no purchase starts and the listener is never called.
     */
    override fun purchaseRemoveAds(listener: PurchaseListener) {
        logEvent("In App Purchase", "Remove Ads Button Clicked")
        val sku = removeAdsSku
        if (sku != null) {
            InventoryHelper.getInstance().purchase(this, sku, listener)
        }
    }

    /**
     * Both branches use the same primary, variant and accent resources. Only the other defaults
     * supplied by darkColors and lightColors differ between them.
     */
    @Composable
    override fun themeColors(): Colors {
        return if (isAppInDarkTheme()) {
            darkColors(
                primary = colorResource(R.color.colorPrimary),
                primaryVariant = colorResource(R.color.colorPrimaryLight),
                secondary = colorResource(R.color.colorAccent)
            )
        } else {
            lightColors(
                primary = colorResource(R.color.colorPrimary),
                primaryVariant = colorResource(R.color.colorPrimaryLight),
                secondary = colorResource(R.color.colorAccent)
            )
        }
    }

    /**
     * Progress is dismissed first. An empty path ends there with no message, so nothing is shared
     * or confirmed.
     */
    override fun onBirthdaysBackupSuccess(filePath: String) {
        logEvent("Birthdays", "Birthdays - Backup Success")
        dismissProgress()
        if (!TextUtils.isEmpty(filePath)) {
            // Clearing the flag before sharing means a later backup returns to the normal success
            // message.
            if (isBackingUpToShare) {
                isBackingUpToShare = false
                shareBackupFile(File(filePath))
            } else {
                showMessage(
                    getString(R.string.settings_screen_birthdays_backup),
                    getString(R.string.settings_screen_birthdays_backup_success)
                )
            }
        }
    }

    override fun contactUs() {
        logEvent("Settings", "Pressed Contact Us")
        // Example: if the version name is 2.1, the subject becomes the app name, then " v2.1 - ",
        // then the contact_us text. If the package lookup fails, the subject is just the app name.
        var subject = getString(R.string.app_name)
        try {
            subject = subject + " v" + getContext().packageManager.getPackageInfo(getContext().packageName, 0).versionName +
                " - " + getContext().getString(R.string.contact_us)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }
        EmailUtils.sendEmail(getContext(), subject, "", "support@app.example")
    }

    /**
     * On OK, the profile is signed out before user is checked. The IAP logout therefore depends on
     * what user holds after UserProfileUtils.signOut has run.
     */
    override fun confirmLogout() {
        showConfirmDialog(
            getString(R.string.account_screen_sign_out_prompt_title),
            getString(R.string.account_screen_sign_out_prompt_message),
            getString(android.R.string.ok),
            getString(android.R.string.cancel),
            {
                UserProfileUtils.signOut(this)
                if (user != null) {
                    logoutFromIap(SignOutListener(this))
                }
            },
            null
        )
    }

    override fun openMoreApps() {
        logEvent("Settings", "Pressed More Apps")
        startActivity(Intent(getContext(), PromoAppActivity::class.java))
    }

    override fun onBirthdaysRestoreSuccess() {
        logEvent("Birthdays", "Birthdays - Restore Success")
        dismissProgress()
        showMessage(
            getString(R.string.settings_screen_birthdays_restore),
            getString(R.string.settings_screen_birthdays_restore_success)
        )
    }

    override fun onNotesBackupSuccess(filePath: String) {
        logEvent("Calendar Notes", "Calendar Notes - Backup Success")
        dismissProgress()
        if (!TextUtils.isEmpty(filePath)) {
            if (isBackingUpToShare) {
                isBackingUpToShare = false
                shareBackupFile(File(filePath))
            } else {
                showMessage(
                    getString(R.string.settings_screen_notes_backup),
                    getString(R.string.settings_screen_notes_backup_success)
                )
            }
        }
    }

    /**
     * A missing file is ignored silently. FileProvider.getUriForFile throws
     * IllegalArgumentException when no provider with this authority covers the file's location.
     * The read-URI grant lets the receiving app open the content URI.
     */
    private fun shareBackupFile(file: File) {
        if (file.exists()) {
            val fileUri = FileProvider.getUriForFile(
                this,
                applicationContext.packageName + ".multipicker.fileprovider",
                file
            )
            val sharingIntent = ShareCompat.IntentBuilder.from(this)
                .setStream(fileUri)
                .setType("application/rtf")
                .intent
                .setAction(Intent.ACTION_SEND)
                .setDataAndType(fileUri, "application/rtf")
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(sharingIntent)
        }
    }

    /**
     * The thank-you dialog has an empty negative label, and it is not shown while the activity is
     * finishing. The ads button state is refreshed either way.
     */
    override fun onRemoveAdsSuccess() {
        if (!isFinishing) {
            showConfirmDialog(
                getString(R.string.remove_ads_thank_you_title),
                getString(R.string.remove_ads_thank_you_message),
                getString(android.R.string.ok),
                "",
                RemoveAdsThankYouAction(this),
                RemoveAdsDialogDismissAction
            )
        }
        viewModel.updateAdsButtonState()
    }

    /**
     * Identical to showNotesBackupDialog except for the listener's second argument, which is 1
     * here.
     */
    override fun showBirthdaysBackupDialog() {
        logEvent("Settings", "Pressed Backup Birthdays")

        val destinations = ArrayList<String>()
        destinations.add(getString(R.string.settings_screen_notes_birthdays_backup_into_device_storage))
        destinations.add(getString(R.string.settings_screen_notes_birthdays_backup_into_cloud_storage))
        BackupDialogUtils.showBackupDestinationDialog(
            this,
            getString(R.string.settings_screen_notes_birthdays_backup_destination),
            destinations,
            BackupDestinationClickListener(this, 1)
        )
    }

    override fun openAccount() {
        // Signed-in users go to their account screen. Anyone else is sent to login instead.
        if (isLoggedIn(getContext())) {
            startActivity(Intent(this@SettingsActivity, AccountActivity::class.java))
        } else {
            LoginActivity.start(this)
        }
    }

    // Test-only dialog for consuming the remove-ads purchase
    override fun showConsumeRemoveAdsDialog(listener: ConsumeListener) {
        // While ads are still shown, there is no purchase to consume, so only the current state is
        // displayed.
        if (viewModel.shouldShowAds == AdsState.YES) {
            val builder = AlertDialog.Builder(this)
            builder.setMessage("Current ShouldShowAds: YES")
            builder.create().show()
        } else {
            // The password typed into the dialog goes to ConsumeRemoveAdsPasswordCallback through
            // InputDialogPositiveListener, together with the caller's ConsumeListener.
            val passwordCallback = ConsumeRemoveAdsPasswordCallback(this, listener)
            val positiveButtonTitle = getString(R.string.ok)
            val view = View.inflate(this, R.layout.dialog_input, null)
            val editText = view.findViewById<EditText>(R.id.edit_text)!!
            editText.hint = "Password"
            editText.setText("")
            // The phone input type brings up a numeric-style keypad for the password.
            editText.inputType = InputType.TYPE_CLASS_PHONE
            val builder = AlertDialog.Builder(this)
            builder.setTitle("Consume Remove Ads")
            builder.setMessage("For testing purpose only.")
            builder.setView(view)
            // Not cancelable, so the dialog closes only through its OK or Cancel buttons.
            builder.setCancelable(false)
            builder.setPositiveButton(positiveButtonTitle, InputDialogPositiveListener(passwordCallback, view))
            builder.setNegativeButton(android.R.string.cancel, null)
            val dialog = builder.show()
            // getButton returns null until the dialog is shown, so the accent colour is applied
            // after builder.show().
            val accentColor = ThemeUtils.getAccentColor(this)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(accentColor)
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(accentColor)
        }
    }

    override fun restoreNotes() {
        logEvent("Settings", "Pressed Restore Notes")
        isRestoringNotes = true
        if (Build.VERSION.SDK_INT <= 29) {
            val picker = filePicker!!
            picker.mimeType = "*/*"
            PickerUtils.startPicking(picker.pickerManager, picker.requestCode)
        } else {
            val picker = filePicker!!
            picker.mimeType = "*/*"
            PickerUtils.startPicking(picker.pickerManager, picker.requestCode)
        }
    }

    override fun restorePurchase(listener: RestorePurchaseListener) {
        logEvent("In App Purchase", "Restore Purchase Button Clicked")
        // When removeAdsSku is null, nothing happens and the listener is never called.
        val sku = removeAdsSku
        if (sku != null) {
            InventoryHelper.getInstance().restorePurchase(this, sku, listener, true)
        }
    }

    /**
     * lastCheckTime is stored before the lookup starts, so it records every attempt, including
     * failed ones. The two caught exception types both end in listener.onCheckFailed. The fetched
     * value is delivered to LatestVersionConfigCallback.
     */
    override fun checkAppVersion() {
        logEvent("Settings", "Pressed App Version")
        showProgress()
        val context = getContext()
        val listener = AppVersionCheckListener(this)
        PrefUtils.setLong(context, "lastCheckTime", System.currentTimeMillis())
        try {
            val versionCode = context.packageManager.getPackageInfo(context.packageName, 0).versionCode
            val key = if ("google".contains("huawei")) {
                "latest_version_number_hms"
            } else {
                "latest_version_number"
            }
            // The callback receives the installed versionCode together with the listener, for use
            // when the remote value arrives.
            val remoteConfigCallback = LatestVersionConfigCallback(listener, versionCode)
            // With no RemoteConfigProvider instance, this throws
            // RemoteConfigInitalisationException instead of fetching.
            val remoteConfig = RemoteConfigProvider.instance ?: throw RemoteConfigInitalisationException()
            remoteConfig.fetchValue(key, remoteConfigCallback)
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            listener.onCheckFailed()
        } catch (e: RemoteConfigException) {
            e.printStackTrace()
            listener.onCheckFailed()
        }
    }

    /**
     * Mirror of restoreNotes. Clearing the flag routes the chosen file to importBirthdays.
     */
    override fun restoreBirthdays() {
        logEvent("Settings", "Pressed Restore Birthdays")
        isRestoringNotes = false
        if (Build.VERSION.SDK_INT <= 29) {
            val picker = filePicker!!
            picker.mimeType = "*/*"
            PickerUtils.startPicking(picker.pickerManager, picker.requestCode)
        } else {
            val picker = filePicker!!
            picker.mimeType = "*/*"
            PickerUtils.startPicking(picker.pickerManager, picker.requestCode)
        }
    }

    override fun openReferral() {
        ReferralActivity.start(this)
    }

    override fun sendFeedback() {
        logEvent("Settings", "Pressed Feedback")
        // Reuses feedbackListener, so feedback sent from here is logged the same way as feedback
        // sent from the rating dialog.
        FeedbackHelper.showFeedbackDialog(
            getContext(),
            getString(R.string.sparkpost_api_key),
            getString(R.string.sparkpost_sender_email),
            getString(R.string.app_name) + " User",
            getString(R.string.sparkpost_recipient_email),
            "",
            R.string.nc_utils_feedback,
            feedbackListener,
            null,
            false
        )
    }

    /**
     * Called from the close icon in RenderScreen's top bar.
     */
    override fun closeScreen() {
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The picker consumes results that carry its own request code. Only other results reach
        // super.
        if (filePicker!!.handleActivityResult(requestCode, resultCode, data)) {
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Order matters here. viewModel.actions must be set before loadSettings and any other view
     * model call that dispatches back to this activity. The picker must exist before onResume and
     * onRestoreInstanceState dereference it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.actions = this
        Permiso.getInstance().setActivity(this)
        filePicker = FilePicker(this, pickerRequestCode)
        AnalyticsUtils.logScreen(this, "Settings Screen")

        // Tell the user about the change that brought them back to this screen
        val bundle = intent.extras
        if (bundle != null) {
            val message = bundle.getString("MAIN_ACTIVITY_MESSAGE")
            // TextUtils.isEmpty returns true for null, so message!! cannot throw once that check
            // passes. compareTo with ignoreCase true returns 0 for a case-insensitive match.
            // Example: "changed_language" matches CHANGED_LANGUAGE.
            if (!TextUtils.isEmpty(message) && message!!.compareTo("CHANGED_LANGUAGE", true) == 0) {
                val builder = AlertDialog.Builder(getContext())
                builder.setTitle(R.string.language)
                builder.setMessage(R.string.language_changed)
                builder.setPositiveButton(R.string.ok, null)
                builder.create().show()
            } else if (!TextUtils.isEmpty(message) && message!!.compareTo("CHANGED_THEME", true) == 0) {
                val builder = AlertDialog.Builder(getContext())
                builder.setTitle(R.string.app_theme)
                builder.setMessage(R.string.theme_changed)
                builder.setPositiveButton(R.string.ok, null)
                builder.create().show()
            } else if (!TextUtils.isEmpty(message) && message!!.compareTo("CALENDAR_DATA_UPDATED", true) == 0) {
                val builder = AlertDialog.Builder(getContext())
                builder.setTitle(R.string.calendar_data)
                builder.setMessage(R.string.calendar_data_is_updated)
                builder.setPositiveButton(R.string.ok, null)
                builder.create().show()
            } else if (!TextUtils.isEmpty(message) && message!!.compareTo("CHANGED_REGION", true) == 0) {
                val builder = AlertDialog.Builder(getContext())
                builder.setTitle(R.string.region)
                builder.setMessage(R.string.calendar_updated)
                builder.setPositiveButton(R.string.ok, null)
                builder.create().show()
            } else if (!TextUtils.isEmpty(message) && message!!.compareTo("FIXED_CALENDAR_ERROR", true) == 0) {
                // FIXED_CALENDAR_ERROR shows only a toast with the ok string. Any other message
                // value is ignored.
                showToast(R.string.ok)
            }
        }
        // Loads the settings after any return message has been handled.
        viewModel.loadSettings()
    }

    override fun onDestroy() {
        // releaseResources runs before super.onDestroy, while the activity is still alive.
        releaseResources()
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // super handles the result first. Permiso then gets the same result for its own pending
        // requests.
        Permiso.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults)
    }

    /*
    * Note: restore file picker path saved on onSaveInstanceState otherwise app will crash when going back because
    * onActivityResult will reinitialize file picker which causes related dialog to become null in the picker.
    * */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        // This runs after onCreate, so filePicker already exists. The saved path is put back
        // before super restores the rest of the state.
        if (savedInstanceState.containsKey("picker_path")) {
            filePicker!!.path = savedInstanceState.getString("picker_path")
        }
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        // Permiso is registered with this activity again on every resume, not only in onCreate.
        Permiso.getInstance().setActivity(this)
        // An existing callback is kept. Only a missing one is replaced with filePickerCallback.
        if (filePicker!!.callback == null) {
            filePicker!!.callback = filePickerCallback
        }

        // Show a warning on the notification items when notifications are switched off
        val settingsViewModel = viewModel
        val context = settingsViewModel.dataManager.context
        // areNotificationsEnabled needs API 24, so older devices are treated as having
        // notifications enabled.
        val notificationsEnabled = if (Build.VERSION.SDK_INT >= 24) {
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).areNotificationsEnabled()
        } else {
            true
        }
        // Example: with notifications blocked, warning holds the
        // notification_permission_not_granted text and showNotificationWarning becomes true.
        // SettingsScreen then shows that text and a warning icon on both the reminder and
        // notification rows.
        val warning = if (notificationsEnabled) null else settingsViewModel.getString(R.string.notification_permission_not_granted)
        settingsViewModel.uiState = settingsViewModel.uiState.copy(
            notificationWarning = warning,
            showNotificationWarning = warning != null
        )
        val uiData = settingsViewModel.uiState
        // Every resume pushes a Loaded state built from the current uiState, whatever state the
        // flow held before.
        settingsViewModel.mutableState.update { SettingsUiState.Loaded(uiData) }
    }

    /*
    * Note: persist file picker path on save otherwise if activity is destroyed it will cause a crash when we go back.
    * */
    override fun onSaveInstanceState(outState: Bundle) {
        // The picker path is saved before super, so onRestoreInstanceState can read it back under
        // the same key.
        outState.putString("picker_path", filePicker!!.path)
        super.onSaveInstanceState(outState)
    }

    /**
     * The dismiss action receives the grace-period flag. The dialog is skipped while finishing,
     * and the ads button state is refreshed regardless.
     */
    override fun onRestorePurchaseSuccess(isStillUnderGracePeriod: Boolean) {
        if (!isFinishing) {
            showConfirmDialog(
                getString(R.string.restore_purchase_title),
                getString(R.string.restore_purchase_success),
                getString(android.R.string.ok),
                "",
                RestorePurchaseOkAction,
                RestorePurchaseDismissAction(isStillUnderGracePeriod, this)
            )
        }

        viewModel.updateAdsButtonState()
    }

    override fun onUserLoggedIn(user: YunoUser) {
        // The view model is updated with the signed-in user.
        viewModel.updateUser(user)
    }

    @Composable
    override fun RenderScreen(viewModel: SettingsViewModel) {
        val scaffoldState = rememberScaffoldState()
        val lifecycleOwner = LocalLifecycleOwner.current
        val uiStateFlow = viewModel.state
        // remember keyed on the flow and the lifecycle owner keeps one lifecycle-aware flow across
        // recompositions. Collection pauses whenever the lifecycle drops below STARTED.
        val lifecycleAwareFlow = remember(uiStateFlow, lifecycleOwner) {
            uiStateFlow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
        }
        // Until the first emission, a Loading state with default SettingsUiData is shown. Both
        // Loading and Loaded carry settingsUiData, so the list renders in either state.
        val uiState by lifecycleAwareFlow.collectAsState(initial = SettingsUiState.Loading(SettingsUiData()))
        Scaffold(
            scaffoldState = scaffoldState,
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.settings_screen_settings_category)) },
                    navigationIcon = {
                        IconButton(onClick = { viewModel.actions?.closeScreen() }) {
                            Icon(imageVector = Icons.Default.Close, contentDescription = null)
                        }
                    }
                )
            }
        ) { paddingValues ->
            Box(modifier = Modifier.padding(paddingValues)) {
                SettingsScreen(uiState.settingsUiData)
            }
        }
    }

    @Composable
    fun SettingsScreen(settingsUiData: SettingsUiData) {
        val adsItems = ArrayList<PreferenceModel.Item>()
        adsItems.add(
            PreferenceModel.Item.Button(
                title = settingsUiData.removeAdsTitle,
                isLoading = false,
                isDisabled = !settingsUiData.removeAdsButtonEnabled,
                onClick = {
                    val settingsViewModel = viewModel
                    if (settingsViewModel.shouldShowAds == AdsState.YES) {
                        settingsViewModel.actions?.purchaseRemoveAds(RemoveAdsPurchaseListener(settingsViewModel))
                    }
                }
            )
        )
        if (settingsUiData.referralButtonEnabled) {
            adsItems.add(
                PreferenceModel.Item.Button(
                    title = stringResource(R.string.settings_screen_referral_button_text),
                    isLoading = false,
                    onClick = { viewModel.actions?.openReferral() }
                )
            )
        }
        if (settingsUiData.restoreAdsButtonEnabled) {
            adsItems.add(
                PreferenceModel.Item.Button(
                    title = stringResource(R.string.restore_purchase),
                    isLoading = false,
                    onClick = {
                        val settingsViewModel = viewModel
                        if (settingsViewModel.shouldShowAds != AdsState.NO) {
                            settingsViewModel.actions?.restorePurchase(RestorePurchaseResultListener(settingsViewModel))
                        }
                    }
                )
            )
        }
        val adsCategory = PreferenceModel.Category(
            title = stringResource(R.string.settings_screen_ads_category),
            items = adsItems
        )

        val settingsItems = ArrayList<PreferenceModel.Item>()
        // Positional arguments here are title, summary and isLoading. The click goes to the view
        // model, not to actions.
        settingsItems.add(
            PreferenceModel.Item.Button(
                stringResource(R.string.calendar_data),
                settingsUiData.calendarDataSummary,
                false,
                onClick = { viewModel.onCalendarDataClicked(settingsUiData) }
            )
        )
        settingsItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.calendar_settings),
                isLoading = false,
                onClick = { viewModel.actions?.openCalendarSettings() }
            )
        )
        // One nullable icon lambda is shared by the reminder and notification rows, so both rows
        // show or hide the warning together.
        val warningIcon: (@Composable () -> Unit)? = if (settingsUiData.showNotificationWarning) {
            { Icon(imageVector = Icons.Default.Warning, contentDescription = null) }
        } else {
            null
        }
        settingsItems.add(
            PreferenceModel.Item.Button(
                stringResource(R.string.reminder_settings),
                settingsUiData.notificationWarning,
                false,
                warningIcon,
                onClick = { viewModel.actions?.openReminderSettings() }
            )
        )
        settingsItems.add(
            PreferenceModel.Item.Button(
                stringResource(R.string.notification_settings),
                settingsUiData.notificationWarning,
                false,
                warningIcon,
                onClick = { viewModel.actions?.openNotificationSettings() }
            )
        )
        settingsItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.home_screen_settings),
                isLoading = false,
                onClick = { viewModel.actions?.openHomeSettings() }
            )
        )
        settingsItems.add(
            PreferenceModel.Item.Button(
                stringResource(R.string.language),
                settingsUiData.localeString,
                false,
                onClick = { viewModel.actions?.showLanguageDialog() }
            )
        )
        settingsItems.add(
            PreferenceModel.Item.Button(
                stringResource(R.string.app_theme),
                settingsUiData.selectedTheme,
                false,
                onClick = { viewModel.actions?.showThemeDialog() }
            )
        )
        // The birthday row appears only when showBirthday is set. Its click goes through the view
        // model's openBirthdayPicker.
        if (settingsUiData.showBirthday) {
            settingsItems.add(
                PreferenceModel.Item.Button(
                    stringResource(R.string.birthday),
                    settingsUiData.birthdayText,
                    false,
                    onClick = { viewModel.openBirthdayPicker() }
                )
            )
        }
        val settingsCategory = PreferenceModel.Category(
            title = stringResource(R.string.settings_screen_settings_category),
            items = settingsItems
        )

        val notesItems = ArrayList<PreferenceModel.Item>()
        notesItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.settings_screen_notes_backup),
                isLoading = false,
                onClick = { viewModel.actions?.showNotesBackupDialog() }
            )
        )
        notesItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.settings_screen_notes_restore),
                isLoading = false,
                onClick = { viewModel.actions?.restoreNotes() }
            )
        )
        val notesCategory = PreferenceModel.Category(
            title = stringResource(R.string.settings_screen_notes_category),
            items = notesItems
        )

        val birthdaysItems = ArrayList<PreferenceModel.Item>()
        birthdaysItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.settings_screen_birthdays_backup),
                isLoading = false,
                onClick = { viewModel.actions?.showBirthdaysBackupDialog() }
            )
        )
        birthdaysItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.settings_screen_birthdays_restore),
                isLoading = false,
                onClick = { viewModel.actions?.restoreBirthdays() }
            )
        )
        val birthdaysCategory = PreferenceModel.Category(
            title = stringResource(R.string.settings_screen_birthdays_category),
            items = birthdaysItems
        )

        val appItems = ArrayList<PreferenceModel.Item>()
        appItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.version),
                isLoading = false,
                onClick = { viewModel.actions?.checkAppVersion() }
            )
        )
        appItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.rate),
                isLoading = false,
                onClick = { viewModel.actions?.showRatingDialog() }
            )
        )
        appItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.share),
                isLoading = false,
                onClick = { viewModel.actions?.shareApp() }
            )
        )
        appItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.more_apps),
                isLoading = false,
                onClick = { viewModel.actions?.openMoreApps() }
            )
        )
        // Logout and account deletion appear only when their flags in settingsUiData are set.
        if (settingsUiData.showLogout) {
            appItems.add(
                PreferenceModel.Item.Button(
                    title = stringResource(R.string.logout),
                    isLoading = false,
                    onClick = { viewModel.actions?.confirmLogout() }
                )
            )
        }
        if (settingsUiData.showDeleteAccount) {
            appItems.add(
                PreferenceModel.Item.Button(
                    title = stringResource(R.string.account_delete_request_title),
                    isLoading = false,
                    onClick = { viewModel.actions?.confirmDeleteAccount() }
                )
            )
        }
        val appCategory = PreferenceModel.Category(
            title = stringResource(R.string.settings_screen_app_category),
            items = appItems
        )

        val termsItems = ArrayList<PreferenceModel.Item>()
        termsItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.terms_of_use),
                isLoading = false,
                onClick = { viewModel.actions?.openTermsOfUse() }
            )
        )
        termsItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.privacy_policy),
                isLoading = false,
                onClick = { viewModel.actions?.openPrivacyPolicy() }
            )
        )
        val termsCategory = PreferenceModel.Category(
            title = stringResource(R.string.settings_screen_terms_category),
            items = termsItems
        )

        val contactItems = ArrayList<PreferenceModel.Item>()
        contactItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.faq),
                isLoading = false,
                onClick = { viewModel.openFaq() }
            )
        )
        contactItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.contact_us),
                isLoading = false,
                onClick = { viewModel.actions?.contactUs() }
            )
        )
        contactItems.add(
            PreferenceModel.Item.Button(
                title = stringResource(R.string.feedback),
                isLoading = false,
                onClick = { viewModel.actions?.sendFeedback() }
            )
        )
        val contactCategory = PreferenceModel.Category(
            title = stringResource(R.string.settings_screen_contact_category),
            items = contactItems
        )

        val categories = ArrayList<PreferenceModel.Category>()
        categories.add(adsCategory)
        categories.add(settingsCategory)
        categories.add(notesCategory)
        categories.add(birthdaysCategory)
        categories.add(appCategory)
        categories.add(termsCategory)
        categories.add(contactCategory)
        // The categories are rendered with the preference theme that AppThemeUtils gives for this
        // activity.
        PreferenceList(categories, AppThemeUtils.getPreferenceTheme(this))
    }

    // Restarts the main screen without animation so it picks up the new calendar data
    override fun onCalendarDataUpdated() {
        val intent = Intent(getContext(), Main2Activity::class.java)
        intent.putExtra("MAIN_ACTIVITY_MESSAGE", "CALENDAR_DATA_UPDATED")
        // NEW_TASK together with CLEAR_TASK empties the current task, so Main2Activity becomes its
        // only activity. The CALENDAR_DATA_UPDATED extra uses the same key and value that this
        // screen's onCreate checks.
        intent.addFlags(
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )
        // The zero transitions are set both before and after finish, so neither the closing of
        // this screen nor the start of the main screen is animated.
        overridePendingTransition(0, 0)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }
}
