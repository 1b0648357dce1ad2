package permissions

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks for the device calendar's permissions before a page reads or adds calendar events. */
object CalendarPermissionHelper {
    private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    interface AddEventToCalendarCallback {
        fun onPermissionDenied()
        fun onPermissionGranted()
    }

    /** Granted: the callback hears it at once; else the permissions are asked for and the callback hears the denial. */
    @JvmStatic
    fun requestCalendarPermission(context: Context, callback: AddEventToCalendarCallback) {
        if (PERMISSIONS.all { ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED }) {
            callback.onPermissionGranted()
        } else {
            if (context is Activity) ActivityCompat.requestPermissions(context, PERMISSIONS, REQUEST_CODE)
            callback.onPermissionDenied()
        }
    }

    const val REQUEST_CODE = 5551
}
