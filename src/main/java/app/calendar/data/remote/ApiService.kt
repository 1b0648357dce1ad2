package app.calendar.data.remote

/** The app's backend client under the name the profile update uses. */
typealias ApiService = api.DiscoveryApi
