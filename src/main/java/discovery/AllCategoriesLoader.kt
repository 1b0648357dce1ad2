/*
 * Fetches the discovery data through the view model's repository and passes each category, paired
 * with its name in the repository's language, to the navigator. A failed result or a thrown
 * exception goes to the view model's handleError. isLoadingMore stays true for the whole call.
 */
package discovery

import app.calendar.data.CalendarRepository
import app.calendar.data.ResultStatus
import category.CategoryNames
import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/** Loads every discovery category and lists them on the view model's screen. */
class AllCategoriesLoader(private val viewModel: DiscoveryListViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.isLoadingMore.set(true)
        try {
            // The cast expects the view model's data manager to be a CalendarRepository. Any other
            // type throws ClassCastException, which the catch below reports.
            val repository = viewModel.dataManager as CalendarRepository
            val result = repository.getDiscoveryData(false)
            if (result.status == ResultStatus.SUCCESS) {
                val language = repository.getLanguageCode()
                // If the data or its second element is null, this gives an empty list, so the
                // navigator is still called, with no categories.
                val categories = result.data?.second.orEmpty().map { Pair(it, CategoryNames.getLocalizedName(it, language)) }
                viewModel.navigator?.onCategoriesLoaded(categories)
            } else {
                result.exception?.let { viewModel.handleError(it) }
            }
        } catch (e: Exception) {
            viewModel.handleError(e)
        } finally {
            // Runs on success, on a failed result and on an exception alike, so the loading flag
            // is cleared however the call ends.
            viewModel.isLoadingMore.set(false)
        }
    }
}
