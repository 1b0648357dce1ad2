package app.calendar.loaders;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/** The schedules page's content (the schedules route of the home nav graph): the holiday screen. */
public final class SchedulesPage extends Lambda implements Function2 {
    private final Main2ViewModel viewModel;

    public SchedulesPage(Main2ViewModel viewModel) {
        super(2);
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        holiday.HolidayScreenKt.HolidayRoot((Composer) composer, 0);
        return Unit.INSTANCE;
    }
}
