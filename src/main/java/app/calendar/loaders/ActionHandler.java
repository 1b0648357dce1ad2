package app.calendar.loaders;

import android.Manifest;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunocalendar.revamp.ui.main.Screens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Home's section actions by kind: 1 opens the birthdays screen, 2 asks for the calendar
 * permission (or reads the device calendars again), 3 builds the festivals section again, 5 opens
 * the notes screen; 4 is home's resume effect (today's date and the sections are read again).
 */
public final class ActionHandler extends Lambda implements Function0, Function1 {
    private final Main2ViewModel viewModel;
    private final int kind;

    public ActionHandler(Main2ViewModel viewModel, int kind) {
        super(0);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        Main2Activity activity = (Main2Activity) viewModel.holder;
        switch (kind) {
            case 1:
                if (activity != null) {
                    activity.startActivity(Screens.intent(activity, Screens.BIRTHDAY));
                }
                break;
            case 2:
                if (activity != null) {
                    if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CALENDAR) != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_CALENDAR}, REQUEST_CALENDAR);
                    } else {
                        MainScreenSourcesKt.syncDeviceCalendars(viewModel.dataManager);
                    }
                }
                break;
            case 3:
                viewModel.loadFestivals(true);
                break;
            case 5:
                if (activity != null) {
                    activity.getScreenNavigator().openNotes(null);
                }
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    /** Kind 4: on resume, today's date and the festivals are read again; nothing on pause. */
    @Override
    public Object invoke(Object p0) {
        viewModel.updateTodayDate();
        viewModel.loadFestivals(false);
        return MainScreenKt.noPauseEffect((LifecycleResumePauseEffectScope) p0);
    }

    public static final int REQUEST_CALENDAR = 1201;
}
