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
 * Asks for the calendar permission: when it is already granted, {@code b()} at once; else the
 * rationale, then the system's request, which ends in {@code b()} (granted) or {@code a()} (refused
 * or the rationale declined).
 */
public final class a_2 {
    private a_2() {
    }

    /** The outcome: {@code a()} refused, {@code b()} granted. */
    public interface b_2 {
        void a();

        void b();
    }

    public static void c(Activity activity, b_2 callback) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED) {
            callback.b();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(R.string.ncutils_permission_rationale_feature_access_calendar)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> request((ComponentActivity) activity, callback))
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> callback.a())
                .setOnCancelListener(dialog -> callback.a())
                .show();
    }

    /** Registered here rather than before STARTED, since the rationale runs later; unregistered on the answer. */
    @SuppressWarnings("unchecked")
    private static void request(ComponentActivity activity, b_2 callback) {
        ActivityResultLauncher<String>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("calendar_permission",
                new ActivityResultContracts.RequestPermission(), granted -> {
                    launcher[0].unregister();
                    if (granted) {
                        callback.b();
                    } else {
                        callback.a();
                    }
                });
        launcher[0].launch(Manifest.permission.READ_CALENDAR);
    }
}
