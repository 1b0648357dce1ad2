/*
 * Deletes all of the user's purchases remotely on the IO dispatcher, then refreshes the cached
 * purchases and the activity's UI; any exception skips the remaining steps and goes to onError.
 */
package app.calendar.loaders

import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.DeleteAllUserPurchaseRequest
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Remove all purchases done by user
 */
internal suspend fun ReminderViewModel.deleteUserPurchases() {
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
