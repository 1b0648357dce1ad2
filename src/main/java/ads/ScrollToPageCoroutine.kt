/*
 * Coroutine block that ignores its scope argument and suspends until the pager's animated scroll
 * to the stored page finishes.
 */
package ads

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Animates [pager] to [page]. */
class ScrollToPageCoroutine(private val page: Int, private val pager: PagerState, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = pager.animateScrollToPage(page)
}
