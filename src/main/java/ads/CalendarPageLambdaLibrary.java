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
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

// Several composable lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarPageLambdaLibrary extends Lambda implements Function2 {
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

    public CalendarPageLambdaLibrary(State uiState, MutableState handler, boolean selected, Function0 colors, MutableState dayState) {
        super(2);
        this.kind = 2;
        this.uiState = uiState;
        this.handler = handler;
        this.selected = selected;
        this.colors = colors;
        this.dayState = dayState;
    }

    public CalendarPageLambdaLibrary(Function2 leadingIcon, MenuItemColors colors, boolean selected, Function2 trailingIcon, Function2 label) {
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
            case 1: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The endReplaceableGroup() after the leading-icon block closes this
                    // startReplaceableGroup, so the pair stays matched whether the leading icon is
                    // null or not.
                    composer.startReplaceableGroup(1426260804);
                    boolean isSelected = this.selected;
                    MenuItemColors itemColors = (MenuItemColors) this.colors;
                    Function2 leadingIcon = (Function2) this.handler;
                    if (leadingIcon != null) {
                        ProvidableCompositionLocal localContentColor = ContentColorKt.getLocalContentColor();
                        composer.startReplaceableGroup(-395881771);
                        // Selected items use colors b, a and c for the leading icon, label and
                        // trailing icon. Unselected items use e, d and f.
                        long leadingColor = isSelected ? itemColors.b : itemColors.e;
                        composer.endReplaceableGroup();
                        CompositionLocalKt.CompositionLocalProvider(localContentColor.provides(new s0.u_2(leadingColor)), (Function2) ComposableLambdaKt.composableLambda(composer, 2035552199, true, new Eb.P_2(leadingIcon, 7)), composer, 56);
                    }
                    composer.endReplaceableGroup();
                    ProvidableCompositionLocal localContentColor = ContentColorKt.getLocalContentColor();
                    composer.startReplaceableGroup(-1023108655);
                    long labelColor = isSelected ? itemColors.a : itemColors.d;
                    // Only the label color passes through rememberUpdatedState; the icon colors are
                    // wrapped directly.
                    State labelColorState = SnapshotStateKt.rememberUpdatedState(new s0.u_2(labelColor), composer, 0);
                    composer.endReplaceableGroup();
                    ProvidedValue providedLabelColor = localContentColor.provides(labelColorState.getValue());
                    RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                    Function2 label = (Function2) this.dayState;
                    Function2 trailingIcon = (Function2) this.uiState;
                    // The label content lambda gets both icons, including null ones.
                    CompositionLocalKt.CompositionLocalProvider(providedLabelColor, (Function2) ComposableLambdaKt.composableLambda(composer, -1728894036, true, new Dd.t_2(rowScope, leadingIcon, trailingIcon, label, 9)), composer, 56);
                    // A null trailing icon adds nothing after the label, just as a null leading
                    // icon skips the block above.
                    if (trailingIcon != null) {
                        composer.startReplaceableGroup(-892832569);
                        long trailingColor = isSelected ? itemColors.c : itemColors.f;
                        composer.endReplaceableGroup();
                        CompositionLocalKt.CompositionLocalProvider(localContentColor.provides(new s0.u_2(trailingColor)), (Function2) ComposableLambdaKt.composableLambda(composer, 580312062, true, new Eb.P_2(trailingIcon, 8)), composer, 56);
                    }
                }
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    TopAppBarColors barColors = O0_2.y(ne.c_2.g(composer), composer, 0);
                    State uiState = (State) this.uiState;
                    MutableState handler = (MutableState) this.handler;
                    ComposableLambda title = ComposableLambdaKt.rememberComposableLambda(2015074693, true, new app.calendar.cell.I_2(3, uiState, handler), composer, 54);
                    boolean isSelected = this.selected;
                    Function0 colors = (Function0) this.colors;
                    ComposableLambda navigationIcon = ComposableLambdaKt.rememberComposableLambda(-566592317, true, new cd.g_2(isSelected, colors, uiState, handler), composer, 54);
                    MutableState dayState = (MutableState) this.dayState;
                    // The second, fifth and last slots stay null, and 3462 and 82 are passed as
                    // given.
                    androidx.compose.material3.J_2.b((Function2) title, null, (Function2) navigationIcon, (Function3) ComposableLambdaKt.rememberComposableLambda(1249649594, true, new Be.k(handler, uiState, dayState), composer, 54), null, barColors, null, composer, 3462, 82);
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
