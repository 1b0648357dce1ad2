package calendar.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Reads the interactive screen's year range and pages off the main thread when the screen opens. */
class InitialLoadBlock(
    private val viewModel: InteractivePagerViewModel,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        withContext(Dispatchers.IO) {
            viewModel.getMinMaxYear()
            viewModel.getActionItemMap()
        }
    }
}
