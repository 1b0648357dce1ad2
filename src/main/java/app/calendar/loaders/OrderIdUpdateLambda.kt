package app.calendar.loaders

import app.calendar.data.CalendarRepository
import app.calendar.remote.RemoteCalendarSource
import app.calendar.remote.UpdateOrderIdCall
import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.AddOrUpdateUserOrderIdRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Sends the order id to the server; afterwards hides the loading state and notifies the navigator,
 * on failure hides the loading state and passes the error to the view model.
 */
class OrderIdUpdateLambda(
	val viewModel: ReminderViewModel,
	val orderId: String,
) {
	suspend operator fun invoke(scope: CoroutineScope) {
		try {
			val repository = viewModel.dataManager as CalendarRepository
			val request = AddOrUpdateUserOrderIdRequest(orderId, 2)
			val remoteSource = repository.remoteSource as RemoteCalendarSource
			// Suspends on the IO dispatcher until the call completes, so the navigator hears of
			// the update only after it succeeds.
			withContext(Dispatchers.IO, UpdateOrderIdCall(remoteSource, request))
			viewModel.navigator?.hideLoading()
			viewModel.navigator?.onOrderIdUpdated()
		} catch (e: Exception) {
			viewModel.navigator?.hideLoading()
			viewModel.handleError(e)
		}
	}
}
