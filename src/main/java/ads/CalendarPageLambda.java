package ads;

import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.material3.MenuItemColors;
import androidx.compose.material3.O0_2;
import androidx.compose.material3.TopAppBarColors;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import holiday.HolidayScreenKt;

import kotlin.Unit;
import kotlinx.coroutines.flow.StateFlow;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Several composable lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarPageLambda extends Lambda implements Function2 {
    /**
     * Each constructor fixes kind (0, 1 or 2), and the fields hold different objects per kind. For
     * kind 1, handler holds the leading icon, uiState the trailing icon and dayState the label.
     */
    public final int kind;
    public final Object uiState;
    public final Object handler;
    public final boolean selected;
    public final Object colors;
    public final Object dayState;

    public CalendarPageLambda(boolean selected, HolidayScreenViewModel handler, Function0 colors, State uiState, State dayState) {
        super(2);
        this.kind = 0;
        this.selected = selected;
        this.handler = handler;
        this.colors = colors;
        this.uiState = uiState;
        this.dayState = dayState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kinds 0 and 2 mask the int argument with 11, and kind 1 masks it with 3. When the masked
        // value is 2 and composer.getSkipping() is true, only composer.skipToGroupEnd() runs. With
        // mask 11, a value of 6 gives 2, but a value of 3 gives 3.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Both states are read on every run, so HolidayScreen always gets their
                    // current values.
                    SharingStrategy value = (SharingStrategy) ((State) this.uiState).getValue();
                    HolidayPageState value2 = (HolidayPageState) ((State) this.dayState).getValue();
                    StateFlow events = ((HolidayScreenViewModel) this.handler).getEvents();
                    HolidayScreenViewModel viewModel = (HolidayScreenViewModel) this.handler;
                    // Each reference binds one view-model method by its name and signature. The
                    // last argument is distinct within each reference class: 0 to 3 for the
                    // one-argument references, 1 and 2 for the no-argument ones.
                    InteractiveActionLambda onYearClick = new InteractiveActionLambda(1, viewModel, HolidayScreenViewModel.class, "onYearClick", "onYearClick(I)V", 0, 0);
                    HolidayScreenViewModel viewModel2 = (HolidayScreenViewModel) this.handler;
                    InteractiveActionLambda onPageScrolledTo = new InteractiveActionLambda(1, viewModel2, HolidayScreenViewModel.class, "onPageScrolledTo", "onPageScrolledTo(I)V", 0, 1);
                    HolidayScreenViewModel viewModel3 = (HolidayScreenViewModel) this.handler;
                    InteractiveActionLambda onFestDayItemClick = new InteractiveActionLambda(1, viewModel3, HolidayScreenViewModel.class, "onFestDayItemClick", "onFestDayItemClick(Lcom/velrobex/yunocalendar/revamp/data/model/FestDayItem;)V", 0, 2);
                    HolidayScreenViewModel viewModel4 = (HolidayScreenViewModel) this.handler;
                    InteractiveActionLambda onFestDayItemImageClick = new InteractiveActionLambda(1, viewModel4, HolidayScreenViewModel.class, "onFestDayItemImageClick", "onFestDayItemImageClick(Lcom/velrobex/yunocalendar/revamp/data/model/FestDayItem;)V", 0, 3);
                    HolidayScreenViewModel viewModel5 = (HolidayScreenViewModel) this.handler;
                    DispatchLambda onRegionFilterClick = new DispatchLambda(0, viewModel5, HolidayScreenViewModel.class, "onRegionFilterClick", "onRegionFilterClick()V", 0, 1);
                    HolidayScreenViewModel viewModel6 = (HolidayScreenViewModel) this.handler;
                    DispatchLambda onMonthFilterClick = new DispatchLambda(0, viewModel6, HolidayScreenViewModel.class, "onMonthFilterClick", "onMonthFilterClick()V", 0, 2);
                    // The two trailing zeros go into HolidayScreen's changed and default flag
                    // parameters.
                    HolidayScreenKt.HolidayScreen(value, value2, this.selected, events, onYearClick, onPageScrolledTo, onFestDayItemClick, onFestDayItemImageClick, onRegionFilterClick, onMonthFilterClick, (Function0) this.colors, composer, 0, 0);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
