package gk

import android.location.Location

/** The device's location, as the screens that need it ask for it. */
interface LocationSource {
    /** Whether the app may read the device's location. */
    fun isGranted(): Boolean

    /** A fresh location fix. */
    suspend fun requestLocation(): Location

    /** The last fix the device knows, from the provider that fits [priority]. */
    suspend fun lastLocation(priority: Int): Location

    companion object {
        enum class Status { GRANTED, DENIED, DISABLED }
    }
}
