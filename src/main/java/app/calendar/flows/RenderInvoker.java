/*
 * Holds eleven arguments and three flag words for one Gg.F_2.C call, and repeats that call each
 * time it is invoked with a Composer. All fields are final and set only in the constructor, so
 * every invocation passes the same objects. Only the two changed-flag words are recomputed on each
 * call, through updateChangedFlags; defaultFlags is passed through as stored. invoke always
 * returns Unit.INSTANCE.
 */
package app.calendar.flows;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavHostController;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

// Calls Gg.F_2.C again with the captured arguments and updated flags.
public final class RenderInvoker
extends Lambda
implements Function2 {
    public final int changedFlags;
    public final int changedFlags1;
    public final int defaultFlags;
    public final NavHostController state;
    public final String tag;
    public final Modifier cache;
    public final Alignment options;
    public final String name;
    public final Function1 keyMapper;
    public final Function1 valueMapper;
    public final Function1 filter;
    public final Function1 transform;
    public final Function1 comparator;
    public final Function1 fallback;

    /**
     * Arity 2 is handed to Lambda to match the two-argument invoke from Function2; the constructor
     * parameters arrive in a different order from the one C receives.
     */
    public RenderInvoker(NavHostController state, String tag, Modifier cache, Alignment options, String name, Function1 keyMapper, Function1 valueMapper, Function1 filter, Function1 transform, Function1 comparator, Function1 fallback, int changedFlags, int changedFlags1, int defaultFlags) {
        super(2);
        this.state = state;
        this.tag = tag;
        this.cache = cache;
        this.options = options;
        this.name = name;
        this.keyMapper = keyMapper;
        this.valueMapper = valueMapper;
        this.filter = filter;
        this.transform = transform;
        this.comparator = comparator;
        this.fallback = fallback;
        this.changedFlags = changedFlags;
        this.changedFlags1 = changedFlags1;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        // A first argument that is not a Composer throws ClassCastException before C is called.
        Composer composer = (Composer)composerObject;
        int flags = this.changedFlags;
        // Bit 0 is set only on the first word before updateChangedFlags. For example,
        // changedFlags 6 goes in as 7, while changedFlags1 goes in as it is.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        int flags1 = this.changedFlags1;
        int updatedFlags1 = RecomposeScopeImplKt.updateChangedFlags(flags1);
        Function1 comparator = this.comparator;
        Function1 fallback = this.fallback;
        NavHostController state = this.state;
        String tag = this.tag;
        Modifier cache = this.cache;
        Alignment options = this.options;
        String name = this.name;
        Function1 keyMapper = this.keyMapper;
        Function1 valueMapper = this.valueMapper;
        Function1 filter = this.filter;
        Function1 transform = this.transform;
        int defaultFlags = this.defaultFlags;
        // The Composer goes after the eleven captured values and before the three flag words; this
        // order must match C's parameter list.
        Gg.F_2.C(state, tag, cache, options, name, keyMapper, valueMapper, filter, transform, comparator, fallback, composer, updatedFlags, updatedFlags1, defaultFlags);
        return Unit.INSTANCE;
    }
}
