/*
 * Draws the content of an AnimatedVisibility block whose look depends on one boolean MutableState.
 * When the state holds true, it draws a circular Button. That Button's click handler is a
 * StateClickLambda remembered per state object, and its content is a BadgeIconLambda. When the
 * state holds false, it draws a BadgedBox whose badge slot is a BadgeCountLambda built from
 * seenCount and items and whose content slot is another BadgeIconLambda. The kind field picks one
 * of two variants, which differ in their composition keys, in the kind codes handed to the helper
 * lambdas, and in the box modifier chain.
 */
package app.ui.badge;

import com.velrobex.japancalendar.R;

import G.i0_2;

import app.calendar.loaders.StateClickLambda;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.BadgeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AnimatedBadgeLambda extends Lambda implements Function3 {
    /**
     * Zero selects the first variant in invoke; every other value falls through to the default
     * branch.
     */
    public final int kind;
    /**
     * Read on each invocation to choose between the Button and the BadgedBox, and passed unchanged
     * to the click handler and to the icon lambdas so all of them work on the same state object.
     */
    public final MutableState visibleState;
    /**
     * Only forwarded to BadgeCountLambda, which shows items.size() minus seenCount as the badge
     * text.
     */
    public final List items;
    /**
     * Forwarded together with items; for example, 7 items and a seenCount of 4 give a badge
     * reading 3.
     */
    public final int seenCount;

    /**
     * The argument order differs from the field order: i becomes seenCount and i2 becomes kind, so
     * swapping them at a call site changes which variant is drawn. super(3) declares the arity
     * expected by Function3.
     */
    public AnimatedBadgeLambda(MutableState state, List list, int i, int i2) {
        super(3);
        this.kind = i2;
        this.visibleState = state;
        this.items = list;
        this.seenCount = i;
    }

    /**
     * Compose calls this with the AnimatedVisibilityScope receiver, the current Composer and the
     * changed-flags integer, in that order; the casts throw ClassCastException if the arguments
     * arrive in another shape. Every branch returns Unit.
     */
    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        int count = seenCount;
        List itemList = this.items;
        // This is the sentinel that rememberedValue returns when nothing has been stored in the
        // slot yet, so the first composition always creates the click handler.
        Object emptyMarker = Composer.Companion.getEmpty();
        MutableState state = this.visibleState;
        switch (this.kind) {
            case 0:
                {
                    AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) obj;
                    Composer composer = (Composer) obj2;
                    ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                    // Reading the MutableState during composition subscribes this scope, so
                    // flipping the value recomposes this lambda and switches branches. Unboxing
                    // throws NullPointerException if the state holds null.
                    boolean booleanValue = (Boolean) state.getValue();
                    Modifier.Companion modifier = Modifier.Companion;
                    if (booleanValue) {
                        // Each branch opens with its own startReplaceGroup key and ends with
                        // composer.endReplaceGroup(). The nested startReplaceGroup before the
                        // remember step has its own endReplaceGroup(), so keep the calls balanced
                        // in this order.
                        composer.startReplaceGroup(-1218592352);
                        float spacing = 8;
                        Modifier buttonModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifier,
                                spacing, spacing, 0.0F, spacing, 4), 36);
                        PaddingValues defaultPadding = ButtonDefaults.INSTANCE.getContentPadding();
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        ButtonElevation elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 0);
                        // Container and content colors come from the round_button_container and
                        // round_button_content resources, so the button is restyled by editing
                        // those resources.
                        ButtonColors colors = androidx.compose.material3.O_2.a(ColorResources_androidKt.colorResource(R.color.round_button_container, composer, 6), ColorResources_androidKt.colorResource(R.color.round_button_content, composer, 6), 0L, 0L, composer, 0, 12);
                        // All four values are zero, and this object is what the Button receives as
                        // its content padding.
                        PaddingValues padding = i0_2.PaddingValues(zero, zero, zero, zero);
                        RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                        composer.startReplaceGroup(792015840);
                        boolean stateChanged = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            // This variant gives StateClickLambda code 1. The other variant gives
                            // 3, and BadgeIconLambda kinds 2 and 5 give 2 and 4, so each button
                            // has its own code.
                            remembered = new StateClickLambda(state, 1);
                            composer.updateRememberedValue(remembered);
                        }
                        // The cast holds because this group key's slot only ever receives the
                        // StateClickLambda stored just above.
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        // The content is remembered under its own key with tracking on.
                        // BadgeIconLambda kind 0 reads the same state and picks one of two values
                        // to draw.
                        ButtonKt.Button(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(900815295, true, new BadgeIconLambda(state, 0), composer, 54), composer,
                                817889328, 324);
                        composer.endReplaceGroup();
                    } else {
                        // This group key differs from the true branch's key, so Compose treats a
                        // state flip as replacing one group with the other rather than updating it
                        // in place.
                        composer.startReplaceGroup(-1216387229);
                        float spacing = 8;
                        Modifier boxModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.a_2.m(modifier,
                                0.0F, spacing, 1), 48), 40), spacing, 0.0F, 0.0F, 0.0F, 14);
                        // The badge slot gets BadgeCountLambda kind 1, which hands M_2.a a nested
                        // kind 0 lambda that draws the count text. The content slot gets
                        // BadgeIconLambda kind 2, which draws another circular Button with its own
                        // remembered StateClickLambda of code 2, so the false branch also shows a
                        // Button.
                        BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(-1356113858, true, new BadgeCountLambda(count, 1, itemList), composer, 54), boxModifier,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(-115554752, true, new BadgeIconLambda(state, 2), composer, 54), composer, 438, 0);
                        composer.endReplaceGroup();
                    }
                    return unit;
                }
            // Every kind other than 0 lands here. It mirrors case 0 with its own group keys,
            // StateClickLambda code 3, BadgeIconLambda kinds 3 and 5, and BadgeCountLambda kind 3.
            default:
                {
                    AnimatedVisibilityScope visibilityScope = (AnimatedVisibilityScope) obj;
                    Composer composer = (Composer) obj2;
                    ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                    boolean booleanValue = (Boolean) state.getValue();
                    Modifier.Companion modifier = Modifier.Companion;
                    if (booleanValue) {
                        composer.startReplaceGroup(1762241151);
                        float spacing = 8;
                        Modifier buttonModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifier,
                                spacing, spacing, 0.0F, spacing, 4), 36);
                        PaddingValues defaultPadding = ButtonDefaults.INSTANCE.getContentPadding();
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        ButtonElevation elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 0);
                        ButtonColors colors = androidx.compose.material3.O_2.a(ColorResources_androidKt.colorResource(R.color.round_button_container, composer, 6), ColorResources_androidKt.colorResource(R.color.round_button_content, composer, 6), 0L, 0L, composer, 0, 12);
                        PaddingValues padding = i0_2.PaddingValues(zero, zero, zero, zero);
                        RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                        composer.startReplaceGroup(-1744234752);
                        boolean stateChanged = composer.changed(state);
                        Object remembered = composer.rememberedValue();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            remembered = new StateClickLambda(state, 3);
                            composer.updateRememberedValue(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.endReplaceGroup();
                        ButtonKt.Button(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1544662809, true, new BadgeIconLambda(state, 3), composer, 54), composer,
                                817889328, 324);
                        composer.endReplaceGroup();
                    } else {
                        composer.startReplaceGroup(1764164825);
                        // Unlike case 0, this chain starts directly from the base modifier with no
                        // a_2.m step, so the box layout of the two variants differs; change both
                        // chains together if they must match.
                        Modifier boxModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.r(modifier,
                                48), 40), 8, 0.0F, 0.0F, 0.0F, 14);
                        // BadgeCountLambda kind 3 takes that class's default path, which nests
                        // kind 2 text; kinds 0 and 2 draw the same count string.
                        BadgeKt.BadgedBox((Function3) ComposableLambdaKt.rememberComposableLambda(1067368250, true, new BadgeCountLambda(count, 3, itemList), composer, 54), boxModifier,
                                (Function3) ComposableLambdaKt.rememberComposableLambda(1454527480, true, new BadgeIconLambda(state, 5), composer, 54), composer, 438, 0);
                        composer.endReplaceGroup();
                    }
                    return unit;
                }
        }
    }
}
