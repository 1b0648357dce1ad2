/*
 * Writes a notes-and-birthdays backup to the chosen URI on the IO dispatcher. It then logs an
 * analytics event, hides the loading indicator and shows a confirmation dialog on the host
 * activity, and any failure goes to onError.
 */
package app.calendar.loaders

import android.net.Uri
import app.calendar.analytics.AnalyticsTracker
import app.calendar.data.NotesExporter
import app.calendar.logging.AppLogger
import com.velrobex.yunocalendar.R
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ReminderViewModel.backupUploader(destinationUri: Uri) {
  try {
    val uri = withContext(Dispatchers.IO) {
      NotesExporter(repository, destinationUri)
    }

    // Nothing is shown when no activity is attached; a host that is not a Main2Activity throws
    // ClassCastException, which the catch below sends to onError.
    activity?.let {
      (it as Main2Activity).also {
        AnalyticsTracker.logEvent(
          it,
          "Notes and Birthdays",
          "Notes and Birthdays Backup Success"
        )

        it.hideLoading()

        it.showInfoDialog(
          title = it.getString(R.string.text_backup_file_created_title),
          description = it.getString(R.string.text_backup_file_created_desc)
        )
      }

    }
  } catch (e: Exception) {
    AppLogger.error("Backup Error: $e")
    onError(e)
  }
}
