/*
 * Lets the user pick departure and arrival airports, a departure date and, for a round trip, a
 * return date. ScreenContent reads the view model's fields directly and subscribes only to
 * revision, so every change made on this screen bumps revision to redraw it. Each airport field
 * has its own result launcher opening AirportSearchActivity, whose pick is decoded from JSON and
 * passed to the matching setter. Dates come from the date picker, limited to today and later. On
 * creation the departure date defaults to today when its text is empty.
 */
package com.velrobex.yunocalendar.revamp.ui.flightsearch

import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.gson.Gson
import com.velrobex.japancalendar.R
import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.ui.airportsearch.AirportSearchActivity
import com.velrobex.yunolibrary.ui.base.ads.BaseAdsComposeActivity
import datepicker.showDatePickerDialog
import java.util.Calendar
import kotlinx.datetime.LocalDate
import util.LocalDates

/**
 * Flight search: the view model's airports, departure and return dates and round-trip switch;
 * the airports are picked on the airport search, the dates with the date picker.
 */
class FlightSearchActivity : BaseAdsComposeActivity<FlightSearchViewModel>(), FlightSearchNavigator {

    override val viewModel: FlightSearchViewModel by viewModels()

    /** Bumped after every change of the view model's fields, so the screen is drawn again. */
    private val revision = mutableIntStateOf(0)

    /** The airport search for each field; the picked airport comes back as JSON under "airport". */
    private val departurePicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAirportPicked(it, viewModel::setDepartureAirport) }
    /**
     * Launchers are registered as fields, because registration must happen before the activity
     * starts.
     */
    private val arrivalPicker = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { onAirportPicked(it, viewModel::setArrivalAirport) }

    private fun onAirportPicked(result: ActivityResult, set: (Airport) -> Unit) {
        val json = result.data?.getStringExtra("airport")
        // A cancelled search or a missing extra leaves the airport unchanged and the screen as it
        // was.
        if (result.resultCode == RESULT_OK && json != null) {
            set(Gson().fromJson(json, Airport::class.java))
            revision.intValue++
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only an empty date is replaced, so a view model kept across recreation keeps the user's
        // date.
        if (viewModel.departureDateText.get().isNullOrEmpty()) viewModel.setDepartureDate(Calendar.getInstance())
        viewModel.setContentVisible(true)
        viewModel.setLoading(false)
    }

    private fun pickDate(onPicked: (Calendar) -> Unit) {
        // The picker opens on today, starts weeks on Sunday and refuses earlier days.
        showDatePickerDialog(supportFragmentManager, LocalDates.today(), Calendar.SUNDAY, minDate = LocalDates.today()) { date: LocalDate ->
            onPicked(Calendar.getInstance().apply { clear(); set(date.year, date.monthNumber - 1, date.dayOfMonth) })
            revision.intValue++
        }
    }

    @Composable
    override fun ScreenContent(viewModel: FlightSearchViewModel) {
        // Reading the value subscribes this composable to revision; the value itself is unused.
        revision.intValue
        Column(Modifier.fillMaxSize().padding(16.dp)) {
            Text(stringResource(R.string.drawer_flight_search))
            TextButton(onClick = { departurePicker.launch(Intent(this@FlightSearchActivity, AirportSearchActivity::class.java)) }) {
                // Until an airport is picked, the null text shows the field's label instead.
                Text(viewModel.departureAirportText.get() ?: stringResource(R.string.flight_departure_airport))
            }
            TextButton(onClick = { arrivalPicker.launch(Intent(this@FlightSearchActivity, AirportSearchActivity::class.java)) }) {
                Text(viewModel.arrivalAirportText.get() ?: stringResource(R.string.flight_arrival_airport))
            }
            TextButton(onClick = { pickDate { viewModel.setDepartureDate(it) } }) { Text(viewModel.departureDateText.get().orEmpty()) }
            Row {
                Text(stringResource(R.string.flight_round_trip))
                // The switch writes to the view model and bumps revision so the return date button
                // appears or disappears.
                Switch(checked = viewModel.isRoundTrip.get(), onCheckedChange = { viewModel.isRoundTrip.set(it); revision.intValue++ })
            }
            if (viewModel.isRoundTrip.get()) {
                TextButton(onClick = { pickDate { viewModel.setReturnDate(it) } }) {
                    // A null return date shows the return date label instead.
                    Text(viewModel.returnDateText ?: stringResource(R.string.flight_return_date))
                }
            }
        }
    }
}
