/*
 * Turns a clicked home item into navigation. The item is cast to the type its kind expects and
 * reduced to a calendar date. The hosting Main2Activity then opens that day or, for a festival,
 * shows a detail view built from the item. The activity is read from the view model's holder on
 * each call, so kinds 25–28 do nothing while no activity is held. Kind 29 only writes the
 * quick-access setting through the data manager.
 */
package app.calendar.loaders;

import com.velrobex.calendardatamodel.model.event.NcCalendarEvent;
import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Home's item clicks by kind: 25 a note, 26 a birthday, 27 an event (each opens its day), 28 a
 * festival (its details), 29 the quick-access switch (the value is whether it is on).
 */
public final class ValueHandler extends Lambda implements Function1 {
    private final Main2ViewModel viewModel;
    private final int kind;

    public ValueHandler(Main2ViewModel viewModel, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object value) {
        // The cast runs before the switch, so a holder that is set but is not a Main2Activity
        // throws for every kind, 29 included.
        Main2Activity activity = (Main2Activity) viewModel.holder;
        switch (kind) {
            case 25:
                if (activity != null) {
                    openDay(activity, ((CalendarNotes2) value).getCalendar());
                }
                break;
            case 26:
                if (activity != null) {
                    openDay(activity, ((UpcomingBirthday) value).getDate());
                }
                break;
            case 27:
                if (activity != null) {
                    Calendar start = Calendar.getInstance();
                    start.setTimeInMillis(((NcCalendarEvent) value).getStartTime());
                    openDay(activity, start);
                }
                break;
            case 28:
                if (activity != null) {
                    UpcomingFestival festival = (UpcomingFestival) value;
                    Calendar date = festival.getDate();
                    // The date text uses the default locale's long format. The month is sent
                    // 1-based, so a festival in March (MONTH 2) goes out as 3.
                    activity.showFestivalDetail(new FestDayItem(festival.getTitle(),
                            java.text.DateFormat.getDateInstance(java.text.DateFormat.LONG).format(date.getTime()),
                            date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH),
                            festival.getFestDay().isPublicHoliday(), festival.getFestDay().getCellColorIndicator(),
                            festival.getFestDay().getRegion(), festival.getFestDay()));
                }
                break;
            case 29:
                // Null or any non-Boolean value counts as off.
                MainScreenSourcesKt.setQuickAccessShown(viewModel.dataManager, Boolean.TRUE.equals(value));
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    private static void openDay(Main2Activity activity, Calendar date) {
        activity.openDay(date.get(Calendar.YEAR), date.get(Calendar.MONTH) + 1, date.get(Calendar.DAY_OF_MONTH));
    }
}
