// Stands in for Crashlytics' report controller (firebase-crashlytics, not served), under the name the
// merged MultiRoleHandler calls: once settings are known, prepare() queues the session's reports and the
// reporter sends them, here to the device log through the FirebaseCrashlytics stand-in.
package app.ui.routing;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.ArrayList;
import java.util.List;

public final class ReportController {
    public final Reporter reporter = new Reporter();
    public final Session session;
    public final TaskCompletionSource<Void> completion = new TaskCompletionSource<>();

    public ReportController(String sessionId) {
        this.session = new Session(sessionId);
    }

    /** Queues the reports of the controller's session for sending. */
    public static void prepare(ReportController controller) {
        controller.reporter.pending.add(controller.session.id);
    }

    public static final class Session {
        public final String id;

        Session(String id) {
            this.id = id;
        }
    }

    public static final class Reporter {
        final List<String> pending = new ArrayList<>();

        /** Sends the queued reports of [sessionId]. */
        public void submit(String sessionId, Object executor) {
            if (pending.remove(sessionId)) {
                FirebaseCrashlytics.getInstance().log("Reports sent for session " + sessionId);
            }
        }
    }
}
