package app.ui.badge;

import G.i0_2;
import G.p0_2;

import app.calendar.loaders.StateClickLambda;

import androidx.compose.material3.O0_2;
import androidx.compose.material3.w0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * One class holds six composable bodies, chosen by kind. Kinds 0, 1, 3 and 4 take a Button row
 * scope and run identical icon code. Kind 2 and the default take a BadgedBox scope and build the
 * button that hosts one of those icon bodies.
 */
public final class BadgeIconLambda extends Lambda implements Function3 {
    public final int kind;
    public final Z.V visibleState;

    /**
     * The state comes first and the kind second. Every body casts the state's value to Boolean, so
     * the value must be a non-null Boolean.
     */
    public BadgeIconLambda(Z.V state, int i) {
        super(3);
        this.kind = i;
        this.visibleState = state;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        Z.O_2 emptyMarker = Z.k.a;
        int changedFlag = 4;
        Unit unit = Unit.INSTANCE;
        Z.V state = this.visibleState;
        l0.o_2 modifier = l0.o_2.b;
        switch (this.kind) {
            case 0:
                {
                    p0_2 rowScope = (p0_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    // Drawing is skipped only when the masked flags equal 16 (bit 0x10 set, bits
                    // 0x40 and 0x01 clear) and composer.H() is true. In that case only
                    // composer.X() runs.
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        l0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        // A null value throws on unboxing and a non-Boolean value throws on the
                        // cast. True picks l3.F_2.a0(); false picks j7.a_2.x().
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            case 1:
                {
                    p0_2 rowScope = (p0_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        l0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            case 2:
                {
                    G.t_2 boxScope = (G.t_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    // When the flag bits under mask 0xe are empty, they are filled from
                    // composer.f(boxScope): 4 if it returns true, 2 otherwise. The result is then
                    // masked with 0x5b and compared with 18. changedFlag is 4, so this matches the
                    // default branch.
                    if ((((changed & 0xe) == 0 ? changed | (!composer.f(boxScope) ? 2 : changedFlag) : changed) & 0x5b) == 18 && composer.H()) {
                        composer.X();
                    } else {
                        l0.r_2 buttonModifier = boxScope.a(androidx.compose.foundation.layout.c_2.n(modifier, 36), l0.b_2.d);
                        i0_2 defaultPadding = androidx.compose.material3.O_2.a;
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        androidx.compose.material3.S_2 elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 28);
                        androidx.compose.material3.N_2 colors = androidx.compose.material3.O_2.a(com.google.common.util.concurrent.p_2.D(2131099732,
                                composer), com.google.common.util.concurrent.p_2.D(2131100855, composer), 0L, composer, 12);
                        i0_2 padding = new i0_2(zero, zero, zero, zero);
                        M.d_2 shape = M.e_2.a;
                        // This is closed by the composer.s(false) after the handler is resolved.
                        // Keep the pair around the remember step.
                        composer.d0(2108177163);
                        boolean stateChanged = composer.f(state);
                        Object remembered = composer.S();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            remembered = new StateClickLambda(state, 2);
                            composer.n0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.s(false);
                        // The content is kind 1 of this class and the click handler is
                        // StateClickLambda kind 2. The default branch pairs kind 4 with kind 4.
                        O0_2.a(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, h0.b_2.d(-427632560, composer, new BadgeIconLambda(state, 1)), composer,
                                817889280, 324);
                    }
                    return unit;
                }
            case 3:
                {
                    p0_2 rowScope = (p0_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        l0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            case 4:
                {
                    p0_2 rowScope = (p0_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        l0.r_2 iconModifier = androidx.compose.foundation.layout.c_2.n(modifier, androidx.compose.material3.O_2.f);
                        w0_2.b(((Boolean) state.getValue()).booleanValue() ? l3.F_2.a0() : j7.a_2.x(), null, iconModifier, 0L, composer, 48,
                                8);
                    }
                    return unit;
                }
            default:
                {
                    G.t_2 boxScope = (G.t_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    // Same flag fill as kind 2: 4 if composer.f(boxScope) is true, else 2, then
                    // the 0x5b mask is compared with 18.
                    if ((((changed & 0xe) == 0 ? changed | (composer.f(boxScope) ? 4 : 2) : changed) & 0x5b) == 18 && composer.H()) {
                        composer.X();
                    } else {
                        l0.r_2 buttonModifier = boxScope.a(androidx.compose.foundation.layout.c_2.n(modifier, 36), l0.b_2.d);
                        i0_2 defaultPadding = androidx.compose.material3.O_2.a;
                        float elevation = ne.c_2.d(composer);
                        float zero = 0;
                        androidx.compose.material3.S_2 elevationSpec = androidx.compose.material3.O_2.b(elevation, zero, composer, 28);
                        androidx.compose.material3.N_2 colors = androidx.compose.material3.O_2.a(com.google.common.util.concurrent.p_2.D(2131099732,
                                composer), com.google.common.util.concurrent.p_2.D(2131100855, composer), 0L, composer, 12);
                        i0_2 padding = new i0_2(zero, zero, zero, zero);
                        M.d_2 shape = M.e_2.a;
                        // This is closed by the composer.s(false) below. The key differs from kind
                        // 2's.
                        composer.d0(-752803637);
                        boolean stateChanged = composer.f(state);
                        Object remembered = composer.S();
                        // Recreate the click handler only when the state object changed
                        if (stateChanged || remembered == emptyMarker) {
                            remembered = new StateClickLambda(state, 4);
                            composer.n0(remembered);
                        }
                        Function0 onClick = (Function0) remembered;
                        composer.s(false);
                        // Icon content is kind 4 of this class, matching StateClickLambda kind 4
                        // above.
                        O0_2.a(onClick, buttonModifier, false, shape, colors, elevationSpec, null, padding, null, h0.b_2.d(1473452008, composer, new BadgeIconLambda(state, 4)), composer,
                                817889280, 324);
                    }
                    return unit;
                }
        }
    }
}
