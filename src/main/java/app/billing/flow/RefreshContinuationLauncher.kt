package app.billing.flow

import app.calendar.loaders.ReminderViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** The billing flow asks to read the purchases again (UploadCallbacks.onRefresh launches it). */
class RefreshContinuation(private val viewModel: ReminderViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.refreshContinuation()
    }
}
