package app.calendar.data.remote

/** The app's backend client under the name the login and logout requests use. */
typealias BirthdayRemoteDataSource = api.DiscoveryApi
