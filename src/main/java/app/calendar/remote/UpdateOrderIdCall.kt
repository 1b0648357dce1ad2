package app.calendar.remote

import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse
import com.velrobex.yunocalendar.revamp.data.remote.model.purchase.AddOrUpdateUserOrderIdRequest
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the purchase order id to the backend (the block OrderIdUpdateLambda runs on the IO
 * dispatcher).
 */
class UpdateOrderIdCall(
    val remoteSource: RemoteCalendarSource,
    val request: AddOrUpdateUserOrderIdRequest,
) : suspend (CoroutineScope) -> ApiResponse<Any> {
    override suspend fun invoke(scope: CoroutineScope): ApiResponse<Any> {
        return remoteSource.addOrUpdateUserOrderId(request)
    }
}
