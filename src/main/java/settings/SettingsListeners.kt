/*
 * Passes billing, backup and version-check results to the settings screen. The purchase listeners
 * forward to the view model's actions, which can be null; a null drops the result. The backup
 * listener chooses the folder and which backup routine of the view model runs. The version
 * listener closes the progress indicator and then shows a message.
 */
package settings

import android.content.DialogInterface
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsActivity
import com.velrobex.yunocalendar.revamp.ui.settings.SettingsViewModel
import inventory.PurchaseListener
import inventory.RestorePurchaseListener
import java.io.File
import prefs.PreferenceUtils

/** The remove-ads purchase's result, handed to the screen. */
class RemoveAdsPurchaseListener(private val viewModel: SettingsViewModel) : PurchaseListener {
    override fun onPurchaseSuccess(sku: String) {
        viewModel.actions?.onRemoveAdsSuccess()
    }

    /**
     * The ads button state is refreshed before the generic error is shown with no dialog listener.
     */
    override fun onPurchaseFailed(message: String?) {
        viewModel.updateAdsButtonState()
        viewModel.actions?.showError(Throwable(viewModel.getString(R.string.error_generic)), null)
    }
}

/** The restore-purchase result, handed to the screen. */
class RestorePurchaseResultListener(private val viewModel: SettingsViewModel) : RestorePurchaseListener {
    override fun onRestorePurchaseSuccess(isStillUnderGracePeriod: Boolean) {
        viewModel.actions?.onRestorePurchaseSuccess(isStillUnderGracePeriod)
    }

    override fun onNoPurchaseFound() {
        viewModel.actions?.onRestorePurchaseNoPurchase()
    }
}

/**
 * The backup destination picked for notes ([kind] 0) or birthdays (1): 0 the device's storage,
 * 1 a file that is shared when it is written.
 */
class BackupDestinationClickListener(private val activity: SettingsActivity, private val kind: Int) : DialogInterface.OnClickListener {
    /**
     * The dialog is closed before the backup starts.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Option 1 marks the backup as one to share; any other index backs up to storage only.
        activity.isBackingUpToShare = which == 1
        // The folder is "backup" under the app's external files directory, or under its internal
        // files directory when getExternalFilesDir returns null.
        val folder = File(activity.getExternalFilesDir(null) ?: activity.filesDir, "backup").absolutePath
        val viewModel = activity.viewModel
        activity.showProgress()
        // Kind 1 backs up birthdays, and any other kind backs up notes. Notes are copied from Room
        // directly once the HasMigratedToCalendarNotesRoomData flag is set; otherwise they are
        // migrated first.
        if (kind == 1) {
            viewModel.backupBirthdays(folder)
        } else if (PreferenceUtils.getBoolean(activity, "HasMigratedToCalendarNotesRoomData", false)) {
            viewModel.createCalendarNotesRoomBackup(folder)
        } else {
            viewModel.migrateCalendarNotesToRoomThenBackup(folder)
        }
    }
}

/** The version check's answer, shown on the screen. */
class AppVersionCheckListener(private val activity: SettingsActivity) {
    fun onNewVersionAvailable() = show(R.string.new_version_available)

    fun onLatestVersion() = show(R.string.latest_version)

    fun onCheckFailed() = show(R.string.error_generic)

    /**
     * All three outcomes close the progress shown for the check and use the same dialog title.
     */
    private fun show(message: Int) {
        activity.dismissProgress()
        activity.showMessage(activity.getString(R.string.version), activity.getString(message))
    }
}
