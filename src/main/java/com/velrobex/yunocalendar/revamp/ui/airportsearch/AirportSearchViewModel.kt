/*
 * Drives the airport search screen: it gets the user's location, loads the airports near it and
 * exposes the result state. requestUserLocation sets isLocationRequested and launches fetchNearby
 * with refresh true. fetchNearby stores the location and calls loadNearbyAirport.
 * loadNearbyAirport fetches through dataManager and refreshes the nearbyAirports cache. It
 * publishes to airportList only while the request is still active and no search text is set.
 * cancelLocationRequest clears that flag, so later responses only refresh the cache. Each failure
 * path re-enables the screen, stops loading, shows the error and restores the default status
 * message.
 */
package com.velrobex.yunocalendar.revamp.ui.airportsearch

import androidx.databinding.ObservableField
import android.location.Location
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableList
import com.google.android.gms.location.LocationRequest
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import airportsearch.AirportSearchNavigator
import gk.DefaultLocationSource
import gk.LocationSource
import hn.AppDataManager
import kotlinx.coroutines.launch
import mr.SchedulerProvider
import p4.SingleLiveEvent
import androidx.lifecycle.viewModelScope
import yn.BaseViewModel

class AirportSearchViewModel(
        dataManager: AppDataManager,
        schedulerProvider: SchedulerProvider
) : BaseViewModel<AirportSearchNavigator>(
        dataManager,
        schedulerProvider
) {
    var userLocation: Location? = null
    /**
     * Gates publishing to airportList. requestUserLocation sets it and cancelLocationRequest
     * clears it.
     */
    var isLocationRequested = false
    val locationSource: LocationSource = DefaultLocationSource(dataManager.context.applicationContext)
    var hasResults = ObservableBoolean(false)
    var isEmptyResult = ObservableBoolean(false)
    var showError = ObservableBoolean(true)
    var showProgress = ObservableBoolean(true)
    /**
     * Switches between the nearby label and the nearby-loading label that fetchNearby sets.
     */
    var statusMessage = ObservableField(getString(R.string.airport_search_nearby))
    val airports: ObservableList<Airport> = ObservableArrayList()
    /**
     * One-shot event carrying the nearby list when loadNearbyAirport publishes it.
     */
    val airportList = SingleLiveEvent<List<Airport>>()
    var searchQuery = ""

    init {
        setEnabled(false)
        setLoading(true)
    }

    /**
     * High accuracy, a single update and a 5000 ms interval.
     */
    val locationRequest: LocationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        numUpdates = 1
        interval = 5000
    }


    val locationStatus: SingleLiveEvent<LocationSource.Companion.Status> = SingleLiveEvent<LocationSource.Companion.Status>()
    /**
     * Replaced as a whole on each successful response, even when the list is not published.
     */
    val nearbyAirports = ArrayList<Airport>()


    companion object {
        @JvmStatic
        suspend fun fetchNearby(model: AirportSearchViewModel, refresh: Boolean) {
            model.showError.set(false)
            model.statusMessage.set(model.getString(R.string.airport_search_nearby_loading))
            model.setLoading(true)
            model.setEnabled(false)
            try {
                // With permission granted it asks for a fresh location. Otherwise it falls back to
                // the last known location at high-accuracy priority.
                val location = if (model.locationSource.isGranted()) {
                    model.locationSource.requestLocation()
                } else {
                    model.locationSource.lastLocation(LocationRequest.PRIORITY_HIGH_ACCURACY)
                }
                model.userLocation = location
                if (refresh) {
                    //load airport locations
                    model.loadNearbyAirport()
                }
            } catch (error: Exception) {
                // loadNearbyAirport returns once its coroutine is launched. Only failures up to
                // that point, mainly from the location calls, land in this catch.
                model.view?.handleError(error)
                model.setLoading(false)
                model.setEnabled(true)
                model.showError.set(true)
                model.statusMessage.set(model.getString(R.string.airport_search_nearby))
            }
        }
    }


    /**
     * Sets the flag before launching, so a response arriving later can still be published.
     */
    fun requestUserLocation() {
        isLocationRequested = true
        viewModelScope.launch {
            viewModelScope.launch {
                fetchNearby(this@AirportSearchViewModel, true)
            }
        }
    }


    fun loadNearbyAirport() {
        // Without a location it reports a generic error and restores the error state, making no
        // network call.
        userLocation ?: run {
            view?.handleError(Throwable(
                    getString(R.string.error_occurred)
            ))
            setLoading(false)
            setEnabled(true)
            showError.set(true)
            statusMessage.set(getString(R.string.airport_search_nearby))
            return
        }
        viewModelScope.launch {
            val response = dataManager.nearbyAirports(userLocation!!)
            // Branches on the status ordinal, where 0 is success and 1 is error. Any other ordinal
            // changes no state.
            when (response.status.ordinal) {
                // success
                0 -> {
                    nearbyAirports.clear()
                    nearbyAirports.addAll(response.data!!)
                    // If, for example, the user has typed "nar" before the response arrives, only
                    // the cache is refreshed and the shown list stays.
                    if (isLocationRequested && searchQuery.isEmpty()) {
                        airportList.value = response.data!!
                        // isEmptyResult and hasResults are always set as opposites.
                        isEmptyResult.set(response.data!!.isEmpty())
                        hasResults.set(response.data!!.isNotEmpty())
                    }
                    setLoading(false)
                    setEnabled(true)
                    showError.set(false)
                    statusMessage.set(getString(R.string.airport_search_nearby))
                }
                // error
                1 -> {
                    view?.handleError(response.exception)
                    setLoading(false)
                    setEnabled(true)
                    showError.set(true)
                    statusMessage.set(getString(R.string.airport_search_nearby))
                }
            }
        }
    }

    /**
     * Clears the publishing flag and re-enables the screen. A request already in flight still
     * refreshes the cache.
     */
    fun cancelLocationRequest() {
        isLocationRequested = false
        setLoading(false)
        setEnabled(true)
    }


}
