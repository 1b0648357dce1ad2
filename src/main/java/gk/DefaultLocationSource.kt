/*
 * Answers location queries through the platform LocationManager. Permission counts as granted when
 * either fine or coarse access is held. A provider is picked by accuracy priority, and fixes come
 * either as one fresh reading bridged into a coroutine or as the provider's last known fix. Each
 * failure the code raises itself is an IllegalStateException.
 */
package gk

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.CancellationSignal
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import androidx.core.util.Consumer
import com.google.android.gms.location.LocationRequest
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/** [LocationSource] on Android's LocationManager. */
class DefaultLocationSource(private val context: Context) : LocationSource {
    private val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

    override fun isGranted(): Boolean =
        ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

    private fun provider(priority: Int): String {
        // HIGH_ACCURACY prefers GPS and any other priority prefers the network provider. If the
        // preferred one is disabled, the first enabled provider is used. If no provider is
        // enabled, this throws.
        val preferred = if (priority == LocationRequest.PRIORITY_HIGH_ACCURACY) LocationManager.GPS_PROVIDER else LocationManager.NETWORK_PROVIDER
        return if (locationManager.isProviderEnabled(preferred)) preferred
        else locationManager.getProviders(true).firstOrNull() ?: throw IllegalStateException("Location is turned off")
    }

    /**
     * The provider is chosen before the request is made, so with no enabled provider this call
     * throws straight away. The callback runs on the main executor, and a null fix resumes with an
     * exception instead of returning null.
     */
    override suspend fun requestLocation(): Location = suspendCancellableCoroutine { continuation ->
        LocationManagerCompat.getCurrentLocation(locationManager, provider(LocationRequest.PRIORITY_HIGH_ACCURACY), null as CancellationSignal?, ContextCompat.getMainExecutor(context), Consumer<Location?> { location ->
            if (location != null) continuation.resume(location)
            else continuation.resumeWithException(IllegalStateException("No location fix"))
        })
    }

    /**
     * The priority only selects the provider. A provider with no stored fix throws instead of
     * returning null.
     */
    override suspend fun lastLocation(priority: Int): Location =
        locationManager.getLastKnownLocation(provider(priority)) ?: throw IllegalStateException("No known location")
}
