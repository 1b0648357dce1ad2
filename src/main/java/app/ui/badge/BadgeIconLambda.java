/*
 * Draws the button parts of the badge UI for one boolean MutableState. Kinds 0, 1, 3 and 4 are
 * Button content: each reads the state and passes w0_2.b either l3.F_2.a0() when it is true or
 * j7.a_2.x() when it is false. Kind 2 and the default path are BadgedBox content: each places a
 * circular Button at the box's center-start and gives it a StateClickLambda remembered per state
 * object, with code 2 or 4. That Button nests BadgeIconLambda kind 1 or 4 as its content.
 * AnimatedBadgeLambda uses kinds 0 and 3 as Button content and kinds 2 and 5 as BadgedBox content.
 */
package app.ui.badge;

import com.velrobex.japancalendar.R;

import G.i0_2;

import app.calendar.loaders.StateClickLambda;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.w0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BadgeIconLambda extends Lambda implements Function3 {
    /**
     * Selects one of six branches; any value outside 0 to 4 takes the default BadgedBox branch.
     */
    public final int kind;
    /**
     * The content kinds read this during composition, which subscribes them to changes; the box
     * kinds only pass it on to the click handler and the nested content lambda.
     */
    public final MutableState visibleState;

    /**
     * super(3) marks the arity expected by Function3, and the state is stored as given.
     */
    public BadgeIconLambda(MutableState state, int i) {
        super(3);
        this.kind = i;
        this.visibleState = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        // This is the marker that rememberedValue returns for a slot that is still empty. It is
        // compared by identity, so a fresh slot always gets a new handler.
        Object emptyMarker = Composer.Companion.getEmpty();
        // Only kind 2 uses this as the bit for a changed BoxScope; the default branch writes the
        // literal 4 instead.
        int changedFlag = 4;
        Unit unit = Unit.INSTANCE;
        MutableState state = this.visibleState;
        Modifier.Companion modifier = Modifier.Companion;
        switch (this.kind) {
            case 0:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    // Drawing is skipped only when the masked flags equal 16 (bit 0x10 set, bits
                    // 0x40 and 0x01 clear) and composer.getSkipping() is true. In that case only
                    // composer.skipToGroupEnd() runs.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        // Unboxing throws NullPointerException if the state holds null. A true
                        // value passes l3.F_2.a0() and a false value passes j7.a_2.x(), so
                        // flipping the state recomposes this content with the other value.
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            // This is identical to kind 0 and is reached as the content of kind 2's Button.
            case 1:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            case 2:
                {
                    BoxScope boxScope = (BoxScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    // When the flag bits under mask 0xe are empty, they are filled from
                    // composer.changed(boxScope): 4 if it returns true, 2 otherwise. The result is
                    // then masked with 0x5b and compared with 18. changedFlag is 4, so this matches
                    // the default branch.
                    if ((((changed & 0xe) == 0 ? changed | (!composer.changed(boxScope) ? 2 : changedFlag) : changed) & 0x5b) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // BoxScope.align places the Button at the vertical center of the box's
                        // start edge; it applies only to a child of that scope, which is why the
                        // receiver is taken from obj.
                        Modifier buttonModifier = boxScope.align(androidx.compose.foundation.layout.c_2.n(modifier, 36), Alignment.Companion.getCenterStart());
                        PaddingValues defaultPadding = ButtonDefaults.INSTANCE.getContentPadding();
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        ButtonElevation elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 0);
                        ButtonColors colors = androidx.compose.material3.O_2.a(ColorResources_androidKt.colorResource(R.color.round_button_container, composer, 6), ColorResources_androidKt.colorResource(R.color.round_button_content, composer, 6), 0L, 0L, composer, 0, 12);
                        PaddingValues padding = i0_2.PaddingValues(zero, zero, zero, zero);
                        RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                        // This is closed by the composer.endReplaceGroup() after the handler is
                        // resolved. Keep the pair around the remember step.
                        composer.startReplaceGroup(2108177163);
                        boolean stateChanged = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            // Code 2 sets this handler apart from the default branch's code 4 and
                            // from AnimatedBadgeLambda's codes 1 and 3.
                            remembered = new StateClickLambda(state, 2);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The nested content is kind 1, which draws from the same state object.
                        ButtonKt.Button(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-427632560, true, new BadgeIconLambda(state, 1), composer, 54), composer,
                                817889280, 324);
                    }
                    return unit;
                }
            // This is the content that AnimatedBadgeLambda's default variant gives its Button.
            case 3:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            // This is the content nested by the default branch below.
            case 4:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            // This branch is reached by kind 5 from AnimatedBadgeLambda and by any other value
            // outside 0 to 4.
            default:
                {
                    BoxScope boxScope = (BoxScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    // Same flag fill as kind 2: 4 if composer.changed(boxScope) is true, else 2,
                    // then the 0x5b mask is compared with 18.
                    if ((((changed & 0xe) == 0 ? changed | (composer.changed(boxScope) ? 4 : 2) : changed) & 0x5b) == 18 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier buttonModifier = boxScope.align(androidx.compose.foundation.layout.c_2.n(modifier, 36), Alignment.Companion.getCenterStart());
                        PaddingValues defaultPadding = ButtonDefaults.INSTANCE.getContentPadding();
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        ButtonElevation elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 0);
                        ButtonColors colors = androidx.compose.material3.O_2.a(ColorResources_androidKt.colorResource(R.color.round_button_container, composer, 6), ColorResources_androidKt.colorResource(R.color.round_button_content, composer, 6), 0L, 0L, composer, 0, 12);
                        PaddingValues padding = i0_2.PaddingValues(zero, zero, zero, zero);
                        RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                        // This is closed by the composer.endReplaceGroup() below. The key differs
                        // from kind 2's.
                        composer.startReplaceGroup(-752803637);
                        boolean stateChanged = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            // Code 4 goes with this branch's Button, and is remembered under its
                            // own group key.
                            remembered = new StateClickLambda(state, 4);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The nested content is kind 4, which draws from the same state object.
                        ButtonKt.Button(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1473452008, true, new BadgeIconLambda(state, 4), composer, 54), composer,
                                817889280, 324);
                    }
                    return unit;
                }
        }
    }
}
