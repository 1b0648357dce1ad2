package airport

import com.velrobex.yunocalendar.revamp.data.remote.model.Airport

/** Hears the tap on an airport of a list. */
fun interface AirportClickListener {
    fun onAirportSelected(item: Airport, position: Int)
}
