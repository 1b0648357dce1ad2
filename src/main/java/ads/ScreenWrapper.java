/*
 * Restart lambda for a composable. When Compose re-runs this scope it calls invoke with the
 * Composer, and invoke calls ScreenKt.ScreenContent again with the modifier, items, selection and
 * callbacks captured from the first call.
 */
package ads;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import java.util.LinkedHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import ui.ScreenKt;

public final class ScreenWrapper extends Lambda implements Function2 {
    public final Modifier modifier;
    public final LinkedHashMap items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final int changed;
    public final int defaults;

    public ScreenWrapper(final Modifier modifier, final LinkedHashMap items, final int selectedIndex, final Function1 onSelect, final Function1 onChange, final int changed, final int defaults) {
        super(2);
        this.modifier = modifier;
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.onChange = onChange;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer) o;
        ((Number) o2).intValue();
        // Sets the low bit of the captured flags and converts them with updateChangedFlags, the
        // Compose runtime's step for flags reused on recomposition.
        final int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 0x1);
        final Function1 onSelect = this.onSelect;
        final Function1 onChange = this.onChange;
        ScreenKt.ScreenContent(this.modifier, this.items, this.selectedIndex, onSelect, onChange, composer, changedFlags, this.defaults);
        return Unit.INSTANCE;
    }
}
