package app.calendar.remote

/** The app's backend client under the name the purchase order update uses. */
typealias RemoteCalendarSource = api.DiscoveryApi
