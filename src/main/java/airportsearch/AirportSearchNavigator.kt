package airportsearch

/** The airport search screen as its view model sees it. */
interface AirportSearchNavigator {
    fun handleError(error: Throwable?)
}
