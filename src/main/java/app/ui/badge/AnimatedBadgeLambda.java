package app.ui.badge;

import G.i0_2;

import app.calendar.loaders.StateClickLambda;

import androidx.compose.material3.O0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Two bodies for an AnimatedVisibility scope. The Boolean state picks between a plain button and a
 * badged box. Kind 0 builds its children from BadgeIconLambda kinds 0 and 2, BadgeCountLambda kind
 * 1 and StateClickLambda kind 1. The default branch uses kinds 3, 5, 3 and 3 of the same classes.
 */
public final class AnimatedBadgeLambda extends Lambda implements Function3 {
    public final int kind;
    public final Z.V visibleState;
    public final List items;
    public final int seenCount;

    /**
     * The argument order differs from the field order: the first int is seenCount, the second is
     * kind.
     */
    public AnimatedBadgeLambda(Z.V state, List list, int i, int i2) {
        super(3);
        this.kind = i2;
        this.visibleState = state;
        this.items = list;
        this.seenCount = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Unit unit = Unit.INSTANCE;
        int count = seenCount;
        List itemList = this.items;
        Z.O_2 emptyMarker = Z.k.a;
        Z.V state = this.visibleState;
        switch (this.kind) {
            case 0:
                {
                    x.p_2 visibilityScope = (x.p_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                    // A null state value throws NullPointerException on unboxing.
                    boolean booleanValue = (Boolean) state.getValue();
                    l0.o_2 modifier = l0.o_2.b;
                    if (booleanValue) {
                        // Each branch opens with its own d0 key and ends with composer.s(false).
                        // The nested d0 before the remember step has its own s(false), so keep the
                        // calls balanced in this order.
                        composer.d0(-1218592352);
                        float spacing = 8;
                        l0.r_2 buttonModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifier,
                                spacing, spacing, 0.0F, spacing, 4), 36);
                        i0_2 defaultPadding = androidx.compose.material3.O_2.a;
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        androidx.compose.material3.S_2 elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 28);
                        androidx.compose.material3.N_2 colors = androidx.compose.material3.O_2.a(com.google.common.util.concurrent.p_2.D(2131099732,
                                composer), com.google.common.util.concurrent.p_2.D(2131100855, composer), 0L, composer, 12);
                        i0_2 padding = new i0_2(zero, zero, zero, zero);
                        M.d_2 shape = M.e_2.a;
                        composer.d0(792015840);
                        boolean stateChanged = composer.f(state);
                        Object remembered = composer.S();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            remembered = new StateClickLambda(state, 1);
                            composer.n0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.s(false);
                        O0_2.a(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, h0.b_2.d(900815295, composer, new BadgeIconLambda(state, 0)), composer,
                                817889328, 324);
                        composer.s(false);
                    } else {
                        composer.d0(-1216387229);
                        float spacing = 8;
                        // Unlike the default branch, a_2.m(modifier, 0, 8, 1) is applied first.
                        // Both branches then pass 48 to c_2.r, 40 to c_2.g and 8 as the first
                        // a_2.o value.
                        l0.r_2 boxModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.r(androidx.compose.foundation.layout.a_2.m(modifier,
                                0.0F, spacing, 1), 48), 40), spacing, 0.0F, 0.0F, 0.0F, 14);
                        // The badge is BadgeCountLambda kind 1, which nests kind 0 for the text.
                        // The anchor is BadgeIconLambda kind 2, whose button holds the kind 1
                        // icon.
                        androidx.compose.material3.M_2.b(h0.b_2.d(-1356113858, composer, new BadgeCountLambda(count, 1, itemList)), boxModifier,
                                h0.b_2.d(-115554752, composer, new BadgeIconLambda(state, 2)), composer, 438, 0);
                        composer.s(false);
                    }
                    return unit;
                }
            default:
                {
                    x.p_2 visibilityScope = (x.p_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(visibilityScope, "$this$AnimatedVisibility");
                    boolean booleanValue = (Boolean) state.getValue();
                    l0.o_2 modifier = l0.o_2.b;
                    if (booleanValue) {
                        composer.d0(1762241151);
                        float spacing = 8;
                        l0.r_2 buttonModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifier,
                                spacing, spacing, 0.0F, spacing, 4), 36);
                        i0_2 defaultPadding = androidx.compose.material3.O_2.a;
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        androidx.compose.material3.S_2 elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 28);
                        androidx.compose.material3.N_2 colors = androidx.compose.material3.O_2.a(com.google.common.util.concurrent.p_2.D(2131099732,
                                composer), com.google.common.util.concurrent.p_2.D(2131100855, composer), 0L, composer, 12);
                        i0_2 padding = new i0_2(zero, zero, zero, zero);
                        M.d_2 shape = M.e_2.a;
                        composer.d0(-1744234752);
                        boolean stateChanged = composer.f(state);
                        Object remembered = composer.S();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            remembered = new StateClickLambda(state, 3);
                            composer.n0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.s(false);
                        O0_2.a(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, h0.b_2.d(1544662809, composer, new BadgeIconLambda(state, 3)), composer,
                                817889328, 324);
                        composer.s(false);
                    } else {
                        composer.d0(1764164825);
                        // This uses the literal 8 and skips the a_2.m step that kind 0 applies.
                        l0.r_2 boxModifier = androidx.compose.foundation.layout.a_2.o(androidx.compose.foundation.layout.c_2.g(androidx.compose.foundation.layout.c_2.r(modifier,
                                48), 40), 8, 0.0F, 0.0F, 0.0F, 14);
                        // The badge is BadgeCountLambda kind 3, which nests kind 2. The anchor is
                        // BadgeIconLambda kind 5, which reaches the default branch and nests kind
                        // 4.
                        androidx.compose.material3.M_2.b(h0.b_2.d(1067368250, composer, new BadgeCountLambda(count, 3, itemList)), boxModifier,
                                h0.b_2.d(1454527480, composer, new BadgeIconLambda(state, 5)), composer, 438, 0);
                        composer.s(false);
                    }
                    return unit;
                }
        }
    }
}
