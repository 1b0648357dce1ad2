/*
 * Shows a search field, a button labelled with the view model's status message, and the view
 * model's airport list as tappable rows. On creation the screen mirrors viewModel.airportList into
 * Compose state. It then asks the view model for the device location: at once if the location
 * source reports permission, otherwise once the fine and coarse location request returns, whatever
 * the user answered. Typing updates both the field and the view model's query before the search is
 * started, and a tapped row hands the airport and its row index to airportClickListener.
 */
package com.velrobex.yunocalendar.revamp.ui.airportsearch

import android.Manifest
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import airport.AirportClickListener
import app.ui.routing.MultiRoleHandler
import airportsearch.AirportSearchNavigator
import app.listener.ListenerAdapter
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity

/**
 * Airport search: the airports near the device, or those found for the typed text. The tapped
 * airport goes back to the screen that asked, as JSON under "airport".
 */
class AirportSearchActivity : BaseAdsComposeActivity<AirportSearchViewModel>(), AirportSearchNavigator {

    override val viewModel: AirportSearchViewModel by viewModels()

    /**
     * The same instance as viewModel, exposed under its concrete type.
     */
    val airportSearchViewModel: AirportSearchViewModel get() = viewModel

    /** Starts the search for the typed text (MultiRoleHandler's airport-search role). */
    private val searchCallback = MultiRoleHandler(this, 0)

    /**
     * Compose copy of viewModel.airportList; setting it redraws the rows.
     */
    private val airports = mutableStateOf<List<Airport>>(emptyList())

    private val query = mutableStateOf("")

    /** A pick goes back as JSON under "airport" through ListenerAdapter's airport role. */
    private val airportClickListener: AirportClickListener = ListenerAdapter(this, 0)

    /**
     * Registered as a field so the launcher exists before the activity starts. The callback
     * ignores the grant results and requests the location either way.
     */
    private val locationPermission = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) {
        viewModel.requestUserLocation()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.airportList.observe(this) { airports.value = it }
        // With permission already given, the system prompt is skipped.
        if (viewModel.locationSource.isGranted()) {
            viewModel.requestUserLocation()
        } else {
            locationPermission.launch(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION))
        }
    }

    /**
     * A null error becomes a generic error_occurred exception, so onError is never handed null.
     */
    override fun handleError(error: Throwable?) = onError(error ?: Exception(getString(R.string.error_occurred)))

    private fun search(text: String) {
        query.value = text
        // The view model's searchQuery is set before the search is started.
        viewModel.searchQuery = text
        searchCallback.onSearchStarted()
    }

    @Composable
    override fun ScreenContent(viewModel: AirportSearchViewModel) {
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            TextField(query.value, ::search, Modifier.fillMaxWidth(), label = { Text(stringResource(R.string.airport_search_hint)) })
            // Tapping re-requests the location; a null status message shows as empty text.
            TextButton(onClick = { viewModel.requestUserLocation() }) { Text(viewModel.statusMessage.get().orEmpty()) }
            // position is the row's index in the list currently shown.
            airports.value.forEachIndexed { position, airport ->
                Text("(${airport.iata}) ${airport.name}",
                    Modifier.fillMaxWidth().clickable { airportClickListener.onAirportSelected(airport, position) }.padding(vertical = 8.dp))
            }
        }
    }
}
