/*
 * Declares the contract between the settings view model and its screen, and the state the screen
 * renders. The view model calls SettingsActions for dialogs, navigation, billing and backup
 * results. SettingsUiData holds every value the list shows, with defaults for a signed-out screen
 * that is not loading. SettingsUiState wraps one SettingsUiData in a variant that names the
 * screen's phase, so changing phase never drops the list's data.
 */
package settings

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.velrobex.auth.YunoUser
import inventory.ConsumeListener
import inventory.PurchaseListener
import inventory.RestorePurchaseListener

/** What the settings screen does for its view model and its buttons (SettingsActivity implements it). */
interface SettingsActions {
    fun showMessage(@StringRes resId: Int)
    fun hideLoading()
    /**
     * Callers may pass null when nothing needs to follow the error, as RemoveAdsPurchaseListener
     * does.
     */
    fun showError(e: Throwable, listener: DialogInterface.OnClickListener?)
    fun onRestorePurchaseNoPurchase()
    fun onRestorePurchaseSuccess(isStillUnderGracePeriod: Boolean)
    fun onRemoveAdsSuccess()
    /**
     * The listener passed here, such as RemoveAdsPurchaseListener, receives the purchase outcome.
     */
    fun purchaseRemoveAds(listener: PurchaseListener)
    fun restorePurchase(listener: RestorePurchaseListener)
    fun showConsumeRemoveAdsDialog(listener: ConsumeListener)
    /**
     * filePath is where the notes backup was written.
     */
    fun onNotesBackupSuccess(filePath: String)
    fun onNotesRestoreSuccess()
    fun onBirthdaysBackupSuccess(filePath: String)
    fun onBirthdaysRestoreSuccess()
    fun showNotesBackupDialog()
    fun showBirthdaysBackupDialog()
    fun restoreNotes()
    fun restoreBirthdays()
    fun showLanguageDialog()
    fun showThemeDialog()
    /**
     * initialValue is the value the birthday picker starts at.
     */
    fun showBirthdayPicker(initialValue: Int)
    fun openNotificationSettings()
    fun openReminderSettings()
    fun openCalendarSettings()
    fun openHomeSettings()
    fun onCalendarDataUpdated()
    fun openAccount()
    fun openReferral()
    fun onUserLoggedIn(user: YunoUser)
    fun confirmLogout()
    fun confirmDeleteAccount()
    fun checkAppVersion()
    fun showRatingDialog()
    fun shareApp()
    fun openMoreApps()
    fun openTermsOfUse()
    fun openPrivacyPolicy()
    fun contactUs()
    fun sendFeedback()
    fun closeScreen()
}

/** What the settings list shows. */
data class SettingsUiData(
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val removeAdsTitle: String = "",
    val removeAdsButtonEnabled: Boolean = true,
    val restoreAdsButtonEnabled: Boolean = true,
    val referralButtonEnabled: Boolean = false,
    val isCloudBackupEnabled: Boolean = false,
    val isCloudRestoreEnabled: Boolean = false,
    val isCloudBirthdaysBackupEnabled: Boolean = false,
    val localeString: String? = null,
    val isLoggedIn: Boolean = false,
    val email: String? = null,
    val displayName: String? = null,
    val calendarDataSummary: String? = null,
    val notificationWarning: String? = null,
    val showNotificationWarning: Boolean = false,
    val selectedTheme: String? = null,
    val showBirthday: Boolean = false,
    val birthdayText: String? = null,
    val showLogout: Boolean = false,
    val showDeleteAccount: Boolean = false,
)

/** The settings screen's state: each variant carries the list's data. */
sealed class SettingsUiState(val settingsUiData: SettingsUiData) {
    /**
     * The variant names the phase, but the isLoading flag inside the data is a separate field, and
     * no code here ties the two together.
     */
    class Loading(data: SettingsUiData) : SettingsUiState(data)
    class Loaded(data: SettingsUiData) : SettingsUiState(data)
    /**
     * The logged-out and logged-in variants carry the same kind of data, so isLoggedIn and the
     * account fields come from the data, not from the variant.
     */
    class LoggedOutViewState(data: SettingsUiData) : SettingsUiState(data)
    class LoggedInViewState(data: SettingsUiData) : SettingsUiState(data)
}

/** A message the screen shows in a dialog. */
class SettingsMessage(val title: String, val text: String)
