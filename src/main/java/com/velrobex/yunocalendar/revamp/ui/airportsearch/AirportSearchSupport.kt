package com.velrobex.yunocalendar.revamp.ui.airportsearch

import android.location.Location
import app.calendar.data.CalendarApi
import app.calendar.data.CalendarRepository

/** The airports near [location], nearest first, from the server. */
suspend fun CalendarApi.nearbyAirports(location: Location) = (this as CalendarRepository).fetchLocationData(location)
