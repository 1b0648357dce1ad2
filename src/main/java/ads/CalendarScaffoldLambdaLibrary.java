/*
 * Merges three unrelated three-argument lambdas behind one class, and kind picks one. Kind 1
 * builds a label through a Function2, rejects a blank one and passes it to C.r_2.b. Kind 3 passes
 * stored values to CalendarLocaleUtils.NotesHeader for a sticky list header. Every other kind
 * builds a composed Modifier from a ub.i_2 state: optional clipping, two pointer-input blocks and
 * a graphics layer. Each of the three constructors fills the same five Object fields with
 * different values, so a field's name does not tell its content. invoke casts each field by kind,
 * so a constructor and its branch must change together.
 */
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

import holiday.CalendarLocaleUtils;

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
public final class CalendarScaffoldLambdaLibrary extends Lambda implements Function3 {
    /**
     * Set to 1 or 3 by two constructors, and freely by the second one; any value other than 1 or 3
     * takes the default branch.
     */
    public final int kind;
    public final Object colors;
    public final boolean enabled;
    public final Object onClick;
    public final Object notes;
    public final Object locale;

    /**
     * Kind 1: invoke calls colors as a Function2 with the composer and 0 to get the label. It
     * casts onClick to Modifier, notes to Function3 and locale to Function0.
     */
    public CalendarScaffoldLambdaLibrary(
            Kd.f_2 colors,
            boolean enabled,
            Modifier onClick,
            Function3 notes,
            Function0 locale) {
        super(3);
        this.kind = 1;
        this.colors = colors;
        this.enabled = enabled;
        this.onClick = onClick;
        this.notes = notes;
        this.locale = locale;
    }

    /**
     * Kind passed in: handler goes to locale, topBar to onClick and dayState to notes. The default
     * branch reads colors as ub.i_2, locale as the pointer-input key, onClick as Function3 and
     * notes as Function1.
     */
    public CalendarScaffoldLambdaLibrary(Object colors, boolean selected, Object handler, Object topBar, Object dayState, int kind) {
        super(3);
        this.kind = kind;
        this.colors = colors;
        this.enabled = selected;
        this.locale = handler;
        this.onClick = topBar;
        this.notes = dayState;
    }

    /**
     * Kind 3: the notes go to colors, content to locale, the Locale to onClick and the text to
     * notes.
     */
    public CalendarScaffoldLambdaLibrary(CalendarNotes2 notes, Function2 content, Locale locale, String text, boolean enabled) {
        super(3);
        this.kind = 3;
        this.colors = notes;
        this.locale = content;
        this.onClick = locale;
        this.notes = text;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // Each of the three steps starts its own chain from this empty Modifier, and the steps are
        // joined after the receiver only at the end.
        Modifier modifier = Modifier.Companion;
        boolean isEnabled = this.enabled;
        Unit unit = Unit.INSTANCE;
        // Read only to set applyExtra in the default branch.
        boolean result = true;
        switch (this.kind) {
            case 1: {
                C.c_2 scope = (C.c_2) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // When neither bit of 6 is set, the composer decides whether the scope changed.
                // For example, with 16 passed in, an unchanged scope gives 18, and 18 & 19 is 18,
                // so skipping is possible. A changed scope gives 20, and 20 & 19 is 16, so the
                // body runs.
                if ((intValue & 6) == 0) {
                    intValue |= composer.changed(scope) ? 4 : 2;
                }
                if ((intValue & 19) == 18 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    String str = (String) ((Function2) this.colors).invoke(composer, 0);
                    // Throws IllegalStateException whenever StringsKt.isBlank is true for the
                    // computed label, before anything is drawn.
                    if (!(!StringsKt.isBlank(str))) {
                        throw new IllegalStateException("Label must not be blank".toString());
                    }
                    // The shift moves the scope bits 2, 4 and 8 into 128, 256 and 512, the only
                    // bits 896 keeps; for example, 4 becomes 256.
                    C.r_2.b(str, this.enabled, scope, (Modifier) this.onClick, (Function3) this.notes, (Function0) this.locale, composer, (intValue << 6) & 896, 0);
                }
                break;
            }
            case 3: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                // A null scope throws here, naming the parameter, before anything is drawn.
                Intrinsics.checkNotNullParameter(itemScope, "$this$stickyHeader");
                // 81 keeps bits 1, 16 and 64. For example, 16 allows a skip, while 17 or 80 do
                // not.
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // The casts follow the third constructor's field mapping; 520 is passed as
                    // given.
                    CalendarLocaleUtils.NotesHeader((CalendarNotes2) this.colors, (Function2) this.locale, (Locale) this.onClick, (String) this.notes, this.enabled, composer, 520);
                }
                break;
            }
            default: {
                Modifier receiver = (Modifier) obj;
                Composer composer = (Composer) obj2;
                ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(receiver, "$this$composed");
                // Four startReplaceableGroup calls are matched by four endReplaceableGroup calls
                // before the return; keep them paired when adding steps.
                composer.startReplaceableGroup(1121672463);
                composer.startReplaceableGroup(773894976);
                composer.startReplaceableGroup(-492369756);
                Object remembered = composer.rememberedValue();
                Object empty = Composer.Companion.getEmpty();
                // The holder is the remembered value, or when the slot is empty, the result of the
                // play_billing.a_2.k call. It is then cast to
                // CompositionScopedCoroutineScopeCanceller.
                Object scopeHolder = remembered == empty ? com.google.android.gms.internal.play_billing.a_2.k(Z.c_2.F(composer), composer) : remembered;
                composer.endReplaceableGroup();
                // The same scope goes to both pointer-input blocks, so their coroutines share it.
                CoroutineScope coroutineScope = ((CompositionScopedCoroutineScopeCanceller) scopeHolder).getCoroutineScope();
                composer.endReplaceableGroup();
                composer.startReplaceableGroup(-492369756);
                Object rememberedState = composer.rememberedValue();
                // The state starts at ub.q_2.Min and is stored with updateRememberedValue only when
                // the slot is empty, so later runs reuse the same object.
                if (rememberedState == empty) {
                    rememberedState = SnapshotStateKt.mutableStateOf(ub.q_2.Min, SnapshotStateKt.structuralEqualityPolicy());
                    composer.updateRememberedValue(rememberedState);
                }
                composer.endReplaceableGroup();
                // This state goes only to the ub.d_2 gesture block.
                MutableState v = (MutableState) rememberedState;
                ub.i_2 state = (ub.i_2) this.colors;
                boolean active = state.d && !state.c;
                // Clipping is applied when enabled is true or when state.d is true with state.c
                // false. For example, enabled false, d true and c true gives no clipping.
                boolean applyExtra = isEnabled || active ? result : false;
                // Both blocks use the locale field as their pointerInput key, and pointerInput
                // restarts a block when its key changes.
                Modifier dragInput = SuspendingPointerInputFilterKt.pointerInput(modifier, this.locale, new ub.h_2(state, (Function3) this.onClick, coroutineScope, null));
                Modifier gestureInput = SuspendingPointerInputFilterKt.pointerInput(modifier, this.locale, new ub.d_2((ub.i_2) this.colors, coroutineScope, (Function1) this.notes, v, null));
                Modifier layer = GraphicsLayerModifierKt.graphicsLayer(modifier, new ub.a_2(state, 0));
                // The chain runs in this order: the optional clipToBounds step, gesture input, drag
                // input, then the graphics layer, all appended after the receiver.
                Modifier combined = receiver.then((applyExtra ? ClipKt.clipToBounds(modifier) : modifier).then(gestureInput).then(dragInput).then(layer));
                // Closes the outer group 1121672463. The two -492369756 groups and 773894976 were
                // closed above, in that nesting.
                composer.endReplaceableGroup();
                return combined;
            }
        }
        // Kinds 1 and 3 return Unit, while the default branch returns the combined Modifier from
        // inside the switch.
        return unit;
    }
}
