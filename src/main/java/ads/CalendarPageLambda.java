/*
 * Holds the captured values for two composable bodies and runs the one chosen by kind when it is
 * invoked with a Composer and change flags. Kind 0 reads two States and the view model's event
 * flow. It binds six view-model methods as callbacks and calls HolidayScreen with them. Kind 1
 * lays out a menu item: an optional leading icon, the label and an optional trailing icon. Each of
 * these is composed under a LocalContentColor taken from MenuItemColors, and the color depends on
 * whether the item is selected.
 */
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
     * Only the constructors set kind, to 0 or 1. Any other value matches no case, and invoke
     * returns Unit without composing anything.
     */
    public final int kind;
    public final Object uiState;
    public final Object handler;
    public final boolean selected;
    public final Object colors;
    public final Object dayState;

    /**
     * For kind 0, handler holds the view model, colors holds the Function0 passed last to
     * HolidayScreen, uiState and dayState hold the two States, and selected is forwarded as
     * HolidayScreen's boolean.
     */
    public CalendarPageLambda(boolean selected, HolidayScreenViewModel handler, Function0 colors, State uiState, State dayState) {
        super(2);
        this.kind = 0;
        this.selected = selected;
        this.handler = handler;
        this.colors = colors;
        this.uiState = uiState;
        this.dayState = dayState;
    }

    /**
     * For kind 1, handler holds the leading icon, uiState holds the trailing icon, dayState holds
     * the label and colors holds the MenuItemColors. Either icon may be null, and invoke checks
     * both.
     */
    public CalendarPageLambda(Function2 leadingIcon, MenuItemColors colors, boolean selected, Function2 trailingIcon, Function2 label) {
        super(2);
        this.kind = 1;
        this.handler = leadingIcon;
        this.colors = colors;
        this.selected = selected;
        this.uiState = trailingIcon;
        this.dayState = label;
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
                    // Reading the State values during composition subscribes this scope to them,
                    // so a change to either State recomposes this body.
                    SharingStrategy value = (SharingStrategy) ((State) this.uiState).getValue();
                    HolidayPageState value2 = (HolidayPageState) ((State) this.dayState).getValue();
                    StateFlow events = ((HolidayScreenViewModel) this.handler).getEvents();
                    HolidayScreenViewModel viewModel = (HolidayScreenViewModel) this.handler;
                    // Each InteractiveActionLambda is a one-argument reference bound to the same
                    // view model and named by method name and JVM signature. Only the trailing int
                    // differs between them, running 0 through 3.
                    InteractiveActionLambda onYearClick = new InteractiveActionLambda(1, viewModel, HolidayScreenViewModel.class, "onYearClick", "onYearClick(I)V", 0, 0);
                    HolidayScreenViewModel viewModel2 = (HolidayScreenViewModel) this.handler;
                    InteractiveActionLambda onPageScrolledTo = new InteractiveActionLambda(1, viewModel2, HolidayScreenViewModel.class, "onPageScrolledTo", "onPageScrolledTo(I)V", 0, 1);
                    HolidayScreenViewModel viewModel3 = (HolidayScreenViewModel) this.handler;
                    InteractiveActionLambda onFestDayItemClick = new InteractiveActionLambda(1, viewModel3, HolidayScreenViewModel.class, "onFestDayItemClick", "onFestDayItemClick(Lcom/velrobex/yunocalendar/revamp/data/model/FestDayItem;)V", 0, 2);
                    HolidayScreenViewModel viewModel4 = (HolidayScreenViewModel) this.handler;
                    InteractiveActionLambda onFestDayItemImageClick = new InteractiveActionLambda(1, viewModel4, HolidayScreenViewModel.class, "onFestDayItemImageClick", "onFestDayItemImageClick(Lcom/velrobex/yunocalendar/revamp/data/model/FestDayItem;)V", 0, 3);
                    HolidayScreenViewModel viewModel5 = (HolidayScreenViewModel) this.handler;
                    // The two DispatchLambda references take no argument and differ only in their
                    // trailing int, 1 and 2.
                    DispatchLambda onRegionFilterClick = new DispatchLambda(0, viewModel5, HolidayScreenViewModel.class, "onRegionFilterClick", "onRegionFilterClick()V", 0, 1);
                    HolidayScreenViewModel viewModel6 = (HolidayScreenViewModel) this.handler;
                    DispatchLambda onMonthFilterClick = new DispatchLambda(0, viewModel6, HolidayScreenViewModel.class, "onMonthFilterClick", "onMonthFilterClick()V", 0, 2);
                    // Both flag arguments are 0, so HolidayScreen gets no change or default
                    // information from this call.
                    HolidayScreenKt.HolidayScreen(value, value2, this.selected, events, onYearClick, onPageScrolledTo, onFestDayItemClick, onFestDayItemImageClick, onRegionFilterClick, onMonthFilterClick, (Function0) this.colors, composer, 0, 0);
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The endReplaceableGroup() after the leading-icon block closes this
                    // startReplaceableGroup, so the pair stays matched whether the leading icon is
                    // null or not.
                    composer.startReplaceableGroup(1426260804);
                    // isSelected chooses between two MenuItemColors getters for each slot: b or e
                    // for the leading icon, a or d for the label, and c or f for the trailing
                    // icon.
                    boolean isSelected = this.selected;
                    MenuItemColors itemColors = (MenuItemColors) this.colors;
                    Function2 leadingIcon = (Function2) this.handler;
                    if (leadingIcon != null) {
                        ProvidableCompositionLocal localContentColor = ContentColorKt.getLocalContentColor();
                        // This inner group wraps only the choice of color, and it is closed before
                        // the provider runs.
                        composer.startReplaceableGroup(-395881771);
                        long leadingColor = isSelected ? androidx.compose.material3.Q0_2.b(itemColors) : androidx.compose.material3.Q0_2.e(itemColors);
                        composer.endReplaceableGroup();
                        // The leading icon is composed inside CompositionLocalProvider, so any
                        // content-color reads inside it see leadingColor.
                        CompositionLocalKt.CompositionLocalProvider(localContentColor.provides(s0.u_2.box(leadingColor)), (Function2) ComposableLambdaKt.composableLambda(composer, 2035552199, true, new Eb.P_2(leadingIcon, 7)), composer, 56);
                    }
                    composer.endReplaceableGroup();
                    // LocalContentColor is fetched again because the earlier local exists only
                    // inside the null check.
                    ProvidableCompositionLocal localContentColor = ContentColorKt.getLocalContentColor();
                    composer.startReplaceableGroup(-1023108655);
                    long labelColor = isSelected ? androidx.compose.material3.Q0_2.a(itemColors) : androidx.compose.material3.Q0_2.d(itemColors);
                    // Only the label color passes through rememberUpdatedState; the icon colors are
                    // wrapped directly.
                    State labelColorState = SnapshotStateKt.rememberUpdatedState(s0.u_2.box(labelColor), composer, 0);
                    composer.endReplaceableGroup();
                    ProvidedValue providedLabelColor = localContentColor.provides(labelColorState.getValue());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    Function2 label = (Function2) this.dayState;
                    Function2 trailingIcon = (Function2) this.uiState;
                    // The provided label color covers the whole Dd.t_2 lambda, which receives the
                    // row scope, both icons and the label.
                    CompositionLocalKt.CompositionLocalProvider(providedLabelColor, (Function2) ComposableLambdaKt.composableLambda(composer, -1728894036, true, new Dd.t_2(rowScope, leadingIcon, trailingIcon, label, 9)), composer, 56);
                    // The trailing icon is composed after the label, so the composition order is
                    // leading icon, label, trailing icon.
                    if (trailingIcon != null) {
                        composer.startReplaceableGroup(-892832569);
                        long trailingColor = isSelected ? androidx.compose.material3.Q0_2.c(itemColors) : androidx.compose.material3.Q0_2.f(itemColors);
                        composer.endReplaceableGroup();
                        // This provider has its own trailingColor, which replaces the label color
                        // for the trailing icon. Eb.P_2 gets 8 here and 7 for the leading icon.
                        CompositionLocalKt.CompositionLocalProvider(localContentColor.provides(s0.u_2.box(trailingColor)), (Function2) ComposableLambdaKt.composableLambda(composer, 580312062, true, new Eb.P_2(trailingIcon, 8)), composer, 56);
                    }
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
