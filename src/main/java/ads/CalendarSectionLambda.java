/*
 * Captures the arguments of one HolidayToolbar call and its two flag ints, and calls
 * HolidayToolbar again with them when invoked with a Composer. The field names do not describe
 * what the fields hold. items holds the toolbar's boolean, changed holds the view model,
 * changedDefault holds a State, and modifier and state hold the two flag ints.
 */
package ads;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import holiday.HolidayScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Recomposition lambdas merged into one class; kind selects the composable that invoke restarts.
public final class CalendarSectionLambda extends Lambda implements Function2 {
    /**
     * Only the constructor sets kind, and it sets it to 0. Any other value skips the switch and
     * returns Unit.
     */
    public final int kind;
    public final Object callback;
    public final Object flag;
    public final Object changed;
    public final Object changedDefault;
    public final boolean items;
    public final int modifier;
    public final int state;

    /**
     * The parameters arrive in HolidayToolbar's argument order: the boolean, two Function0 values,
     * the view model and the State. The two flag ints come last.
     */
    public CalendarSectionLambda(boolean items, Function0 callback, Function0 flag, HolidayScreenViewModel changed, State changedDefault, int modifier, int state) {
        super(2);
        this.kind = 0;
        this.items = items;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
        this.changedDefault = changedDefault;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set before updateChangedFlags, so a modifier of 6 becomes 7. The int
                // argument is read and discarded, but a non-Number value still fails the cast.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1);
                // Only the modifier flags pass through updateChangedFlags. The state value reaches
                // HolidayToolbar as its last argument unchanged.
                HolidayScreenKt.HolidayToolbar(this.items, (Function0) this.callback, (Function0) this.flag, (HolidayScreenViewModel) this.changed, (State) this.changedDefault, composer, changedFlags, this.state);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
