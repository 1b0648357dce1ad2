package app.ui.badge;

import G.p0_2;

import Z.R0_2;

import androidx.compose.material3.Y2_2;
import androidx.compose.material3.c0_2;
import androidx.compose.material3.e0_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 and 2 draw the count text in a Badge row scope. Kind 1 and the default wrap that text in
 * a badge inside a BadgedBox. Kind 1 nests kind 0 and the default nests kind 2.
 */
public final class BadgeCountLambda extends Lambda implements Function3 {
    public final int kind;
    public final List items;
    public final int seenCount;

    /**
     * The argument order differs from the field order: the first int is seenCount, the second is
     * kind, and the list comes last.
     */
    public BadgeCountLambda(int i, int i2, List list) {
        super(3);
        this.kind = i2;
        this.items = list;
        this.seenCount = i;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.kind) {
            case 0:
                {
                    p0_2 rowScope = (p0_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Badge");
                    // Drawing is skipped only when the masked flags equal 16 and composer.H() is
                    // true.
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        // The text is items.size() minus seenCount, with no clamping. With 12
                        // items, seenCount 9 gives "3" and seenCount 14 gives "-2". The size is
                        // read on every call, so list changes show on the next invocation.
                        Y2_2.b(String.valueOf(this.items.size() - seenCount), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null,
                                T0.I_2.a((T0.I_2) composer.k(Y2_2.a), 0L, android.support.v4.media.session.a_2.n(11, composer),
                                null, null, 0L, 0, 0L, null, null, 16777213), composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    G.t_2 boxScope = (G.t_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        l0.o_2 baseModifier = l0.o_2.b;
                        float top;
                        float bottom = top = 4;
                        // The same value 4 is passed as both the top and bottom arguments. 24 and
                        // 0.0F fill the other two slots.
                        l0.r_2 badgeModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 24, top, 0.0F, bottom, 4);
                        R0_2 colorsLocal = e0_2.a;
                        // Container and content colors both come from the one e0_2.a local.
                        long containerColor = ((c0_2) composer.k(colorsLocal)).a;
                        long contentColor = ((c0_2) composer.k(colorsLocal)).b;
                        List itemList = this.items;
                        // The count text is kind 0 of this class, reusing this instance's
                        // seenCount and list.
                        androidx.compose.material3.M_2.a(badgeModifier, containerColor, contentColor, h0.b_2.d(1562415217, composer, new BadgeCountLambda(seenCount, 0, itemList)), composer,
                                3078, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    p0_2 rowScope = (p0_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Badge");
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        Y2_2.b(String.valueOf(this.items.size() - seenCount), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null,
                                T0.I_2.a((T0.I_2) composer.k(Y2_2.a), 0L, android.support.v4.media.session.a_2.n(11, composer),
                                null, null, 0L, 0, 0L, null, null, 16777213), composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    G.t_2 boxScope = (G.t_2) obj;
                    Z.o_2 composer = (Z.o_2) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    if ((changed & 0x51) == 16 && composer.H()) {
                        composer.X();
                    } else {
                        l0.o_2 baseModifier = l0.o_2.b;
                        float top;
                        float bottom = top = 4;
                        l0.r_2 badgeModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 24, top, 0.0F, bottom, 4);
                        R0_2 colorsLocal = e0_2.a;
                        long containerColor = ((c0_2) composer.k(colorsLocal)).a;
                        long contentColor = ((c0_2) composer.k(colorsLocal)).b;
                        List itemList = this.items;
                        // The count text is kind 2 of this class. The count and list are passed
                        // through unchanged.
                        androidx.compose.material3.M_2.a(badgeModifier, containerColor, contentColor, h0.b_2.d(676687143, composer, new BadgeCountLambda(seenCount, 2, itemList)), composer,
                                3078, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
