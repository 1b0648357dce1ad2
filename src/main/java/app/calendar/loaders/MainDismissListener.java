/*
 * Dismiss listener that first forwards the event to the wrapped listener, then tells the
 * activity's main view model that a dialog was dismissed.
 */
package app.calendar.loaders;

import android.content.DialogInterface;

import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;

import dialogs.DialogDismissHandler;
import kotlin.jvm.internal.Intrinsics;

public final class MainDismissListener implements DialogInterface.OnDismissListener {
    public final DialogInterface.OnDismissListener $onDismissListener;
    public final Main2Activity $activity;

    public MainDismissListener(DialogDismissHandler onDismissListener, Main2Activity activity) {
        this.$onDismissListener = onDismissListener;
        this.$activity = activity;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int count = Main2Activity.launchCount;
        DialogInterface.OnDismissListener $onDismissListener = this.$onDismissListener;
        // These checks throw NullPointerException before any callback runs, so neither field may
        // be null.
        Intrinsics.checkNotNullParameter($onDismissListener, "$onDismissListener");
        Main2Activity this$0 = this.$activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // The wrapped listener runs before the view model is told, so it observes the dismissal
        // first.
        $onDismissListener.onDismiss(dialog);
        // Either result of the validity check leads to the same view-model call.
        if (this$0.isActivityValid(this$0)) {
            this$0.getMainViewModel().onDialogDismissed();
        } else {
            this$0.getMainViewModel().onDialogDismissed();
        }
    }
}
