package airport

import com.velrobex.yunocalendar.revamp.data.remote.model.Airport
import com.velrobex.yunocalendar.revamp.data.remote.model.CometariAirport

/** Hears the tap on an airport of a list. */
interface AirportClickListener {
    fun onAirportSelected(item: Airport, position: Int)

    fun onCometariAirportClick(item: CometariAirport, position: Int)
}
