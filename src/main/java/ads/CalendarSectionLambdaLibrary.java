/*
 * Each instance holds one composable call's arguments and, when invoked with a Composer, calls
 * that composable again with them: kind 1 calls oe.d_2.c, kind 2 calls oe.d_2.d, and every other
 * kind, including the 3 fixed by the first constructor, calls Gg.F_2.t. The int that invoke
 * receives is unboxed but not used; the changed flags come from the modifier field instead and are
 * refreshed on each call.
 */
package ads;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import holiday.HolidayScreenKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Recomposition lambdas merged into one class; kind selects the composable that invoke restarts.
public final class CalendarSectionLambdaLibrary extends Lambda implements Function2 {
    /**
     * Field names do not describe contents. Each kind passes them in a different order to the
     * composable it restarts, and state is always forwarded as the last flag argument.
     */
    public final int kind;
    /**
     * callback holds a List for kinds 1 and 2 and a Function0 for kind 3; modifier holds the
     * changed flags, and items is the boolean passed fifth.
     */
    public final Object callback;
    public final Object flag;
    public final Object changed;
    public final Object changedDefault;
    public final boolean items;
    public final int modifier;
    public final int state;

    /**
     * Fixes kind 3, which invoke handles in its default branch, casting flag to G.w_2 and callback
     * to Function0.
     */
    public CalendarSectionLambdaLibrary(G.w_2 flag, Modifier changed, Je.h_2 changedDefault, Function0 callback, boolean items, int modifier, int state) {
        super(2);
        this.kind = 3;
        this.flag = flag;
        this.changed = changed;
        this.changedDefault = changedDefault;
        this.callback = callback;
        this.items = items;
        this.modifier = modifier;
        this.state = state;
    }

    /**
     * For kind 1, flag is cast to b2.h_2, and for kind 2 to cf.b_2, so the object passed must
     * match the kind.
     */
    public CalendarSectionLambdaLibrary(List callback, Object flag, Modifier changed, PaddingValues changedDefault, boolean items, int modifier, int state, int kind) {
        // kind comes from the caller; only kinds 1 and 2 read callback as a List and
        // changedDefault as PaddingValues.
        super(2);
        this.kind = kind;
        this.callback = callback;
        this.flag = flag;
        this.changed = changed;
        this.changedDefault = changedDefault;
        this.items = items;
        this.modifier = modifier;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 1: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // Bit 0 is set before updateChangedFlags recomputes the flags, so a stored 6 is
                // passed in as 7 and a stored 1 stays 1; every branch repeats this step.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1);
                oe.d_2.c((List) this.callback, (b2.h_2) this.flag, (Modifier) this.changed, (PaddingValues) this.changedDefault, this.items, composer, changedFlags, this.state);
                break;
            }
            case 2: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1);
                oe.d_2.d((List) this.callback, (cf.b_2) this.flag, (Modifier) this.changed, (PaddingValues) this.changedDefault, this.items, composer, changedFlags, this.state);
                break;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.modifier | 1);
                // Here flag, changed and changedDefault go first and callback fourth, unlike kinds
                // 1 and 2, where callback's List leads.
                Gg.F_2.t((G.w_2) this.flag, (Modifier) this.changed, (Je.h_2) this.changedDefault, (Function0) this.callback, this.items, composer, changedFlags, this.state);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
