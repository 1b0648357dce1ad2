/*
 * Asks the remote source to delete every purchase of the user off the main thread, then reloads
 * purchases and refreshes the host activity's UI; a thrown exception stops the sequence and
 * reaches onError.
 */
package app.calendar.loaders

import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.DeleteAllUserPurchaseRequest
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Delete purchases (for user)
 */
suspend fun ReminderViewModel.deleteUserPurchasesAlt() {
  try {
    val request = DeleteAllUserPurchaseRequest()
    withContext(Dispatchers.IO) {
      repository.remoteDataSource.deleteAllUserPurchase(request)
    }
    repository.refreshPurchases()
    (activity as BaseComposeActivity?)?.refreshUi()
  } catch (ex: Exception) {
    onError(ex)
  }
}
