/*
 * Searches airports for the view model's current text, fills its airport list and its empty and
 * has-results flags, then clears loading. A blank text sends no request and shows the nearby
 * airports.
 */
package airports

import app.calendar.data.CalendarRepository
import app.calendar.data.ResultStatus
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Searches the airports for the view model's search text and shows them; an empty text shows the
 * nearby airports again.
 */
class AirportSearchTask(private val viewModel: AirportSearchViewModel, completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val query = viewModel.searchQuery
        val result = if (query.isBlank()) null else (viewModel.dataManager as CalendarRepository).searchAirports(query)
        // If the text changed while the search was suspended, a newer search owns the screen. This
        // one stops without touching the list or the loading flag.
        if (query != viewModel.searchQuery) return
        if (result != null && result.status != ResultStatus.SUCCESS) {
            viewModel.view?.handleError(result.exception)
        } else {
            // A null result means a blank text, so the nearby airports are shown.
            val airports = result?.data ?: viewModel.nearbyAirports
            viewModel.airportList.value = airports
            viewModel.isEmptyResult.set(airports.isEmpty())
            viewModel.hasResults.set(airports.isNotEmpty())
        }
        viewModel.setLoading(false)
    }
}
