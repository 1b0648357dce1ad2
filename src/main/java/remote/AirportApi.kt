package remote

/** The app's backend client under the name the airport search uses. */
typealias AirportApi = api.DiscoveryApi
