package com.velrobex.yunocalendar.revamp.ui.flightsearch

/** The flight search screen as its view model sees it. */
interface FlightSearchNavigator
