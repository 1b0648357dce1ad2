package ads;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.h2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.input.pointer.SuspendingPointerInputFilterKt;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.TextRangeKt;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;


import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

// Several three-argument lambdas merged into one class; kind selects the body that invoke runs.
public final class CalendarScaffoldLambda extends Lambda implements Function3 {
    /**
     * Field names do not describe contents. The kind-taking constructor stores its first, third,
     * fourth and fifth arguments in colors, locale, onClick and notes.
     */
    public final int kind;
    public final Object colors;
    public final boolean enabled;
    public final Object onClick;
    public final Object notes;
    public final Object locale;

    public CalendarScaffoldLambda(boolean enabled, HolidayScreenViewModel viewModel, Function0 callback, State uiState, State pageState) {
        super(3);
        this.kind = 0;
        this.enabled = enabled;
        this.colors = viewModel;
        this.locale = callback;
        this.onClick = uiState;
        this.notes = pageState;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Modifier modifier = Modifier.Companion;
        boolean isEnabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        // result starts true and only kind 2 lowers it, so the default kind always sees true.
        boolean result = true;
        switch (this.kind) {
            case 0: {
                PaddingValues innerPadding = (PaddingValues) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
                // Only when none of the bits in mask 14 are set is 4 or 2 added, chosen by
                // composer.changed(innerPadding). A value the caller already put in those bits is
                // kept.
                if ((intValue & 14) == 0) {
                    intValue |= composer.changed(innerPadding) ? 4 : 2;
                }
                // Mask 91 must give 18 to skip. Flags 18 qualify, but flags 19 never do.
                if ((intValue & 91) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    h2_2.a(PaddingKt.padding(modifier, innerPadding), null, ColorResources_androidKt.colorResource(2131099687, composer, 6), 0L, 0.0f, 0.0f, null, (Function2) ComposableLambdaKt.rememberComposableLambda(277486625, true, new CalendarPageLambda(isEnabled, (HolidayScreenViewModel) this.colors, (Function0) this.locale, (State) this.onClick, (State) this.notes), composer, 54), composer, 12582912, 122);
                }
                break;
            }
        }
        return unit;
    }
}
