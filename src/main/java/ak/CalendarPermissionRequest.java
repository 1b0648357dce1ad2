package ak;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.velrobex.japancalendar.R;

/**
 * Asks for the calendar permission: when it is already granted, {@code onGranted()} at once;
 * else the rationale, then the system's request, which ends in {@code onGranted()} or
 * {@code onRefused()} (refused, or the rationale declined).
 */
public final class CalendarPermissionRequest {
    private CalendarPermissionRequest() {
    }

    /** The outcome: refused or granted. */
    public interface Callback {
        void onRefused();

        void onGranted();
    }

    public static void ask(Activity activity, Callback callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ncutils_permission_rationale_feature_access_calendar)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request((ComponentActivity) activity, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.onRefused())
                .setOnCancelListener(dialog -> callback.onRefused())
                .show();
    }

    /** Registered here rather than before STARTED, since the rationale runs later; unregistered on the answer. */
    @SuppressWarnings("unchecked")
    private static void request(ComponentActivity activity, Callback callback) {
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("calendar_permission",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (granted) {
                        callback.onGranted();
                    } else {
                        callback.onRefused();
                    }
                });
        launcher[0].launch(Manifest.permission.READ_CALENDAR);
    }
}
