/*
 * Builds the count badge for a BadgedBox: the outer kinds fill the badge slot and the inner kinds
 * fill its row with text. Kind 1, and every kind other than 0, 1 and 2, reads LocalColorScheme and
 * builds a padded modifier. It then passes M_2.a a nested BadgeCountLambda of kind 0 or 2 that
 * carries the same seenCount and items. Kinds 0 and 2 draw the string of items.size() minus
 * seenCount, using a style derived from LocalTextStyle. Each drawing step is skipped when Compose
 * reports no change and skipping is allowed.
 */
package app.ui.badge;

import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ColorScheme;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.material3.Y2_2;
import androidx.compose.material3.c0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BadgeCountLambda extends Lambda implements Function3 {
    /**
     * Kinds 0 and 2 select the text content; kind 1 and the default path select the wrapper, which
     * nests kind 0 or kind 2 respectively.
     */
    public final int kind;
    /**
     * The size is read each time a text branch runs rather than stored, so the badge follows the
     * list's size at draw time.
     */
    public final List items;
    public final int seenCount;

    /**
     * The parameters come as seenCount, kind, list, which is not the field order;
     * AnimatedBadgeLambda passes count, then 1 or 3, then its item list.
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
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Badge");
                    // Drawing is skipped only when the masked flags equal 16 and
                    // composer.getSkipping() is true.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The text is items.size() - seenCount. For example, 10 items with a
                        // seenCount of 6 give "4", an empty list with a seenCount of 0 gives "0",
                        // and a seenCount above the size gives a negative string such as "-2". The
                        // style argument is built from the consumed LocalTextStyle and a_2.n(11,
                        // composer).
                        Y2_2.b(String.valueOf(this.items.size() - seenCount), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null,
                                T0.I_2.a((TextStyle) composer.consume(TextKt.getLocalTextStyle()), android.support.v4.media.session.a_2.n(11, composer)), composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    BoxScope boxScope = (BoxScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    // This is the same skip test as kind 0: a flag value of 16 passes it, while 17
                    // does not because bit 0x01 survives the 0x51 mask.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion baseModifier = Modifier.Companion;
                        float top;
                        float bottom = top = 4;
                        Modifier badgeModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 24, top, 0.0F, bottom, 4);
                        CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
                        // Container and content colors both come from the one LocalColorScheme
                        // local.
                        long containerColor = c0_2.a((ColorScheme) composer.consume(colorsLocal));
                        long contentColor = c0_2.b((ColorScheme) composer.consume(colorsLocal));
                        List itemList = this.items;
                        // The nested kind 0 lambda receives this object's seenCount and items, so
                        // the inner text uses the same pair as the wrapper. The fixed key keeps
                        // its slot stable across recompositions.
                        androidx.compose.material3.M_2.a(badgeModifier, containerColor, contentColor, (Function3) ComposableLambdaKt.rememberComposableLambda(1562415217, true, new BadgeCountLambda(seenCount, 0, itemList), composer, 54), composer,
                                3078, 0);
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    RowScope rowScope = (RowScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(rowScope, "$this$Badge");
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // This is identical to kind 0's text and is reached through the default
                        // wrapper below.
                        Y2_2.b(String.valueOf(this.items.size() - seenCount), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null,
                                T0.I_2.a((TextStyle) composer.consume(TextKt.getLocalTextStyle()), android.support.v4.media.session.a_2.n(11, composer)), composer, 0, 0, 65534);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    BoxScope boxScope = (BoxScope) obj;
                    Composer composer = (Composer) obj2;
                    int changed = ((Number) obj3).intValue();
                    Intrinsics.checkNotNullParameter(boxScope, "$this$BadgedBox");
                    // Every kind other than 0, 1 and 2 arrives here, including negative values.
                    if ((changed & 0x51) == 16 && composer.getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        Modifier.Companion baseModifier = Modifier.Companion;
                        float top;
                        float bottom = top = 4;
                        Modifier badgeModifier = androidx.compose.foundation.layout.a_2.o(baseModifier, 24, top, 0.0F, bottom, 4);
                        CompositionLocal colorsLocal = ColorSchemeKt.getLocalColorScheme();
                        // This branch uses the same two LocalColorScheme lookups as kind 1.
                        long containerColor = c0_2.a((ColorScheme) composer.consume(colorsLocal));
                        long contentColor = c0_2.b((ColorScheme) composer.consume(colorsLocal));
                        List itemList = this.items;
                        // Nests kind 2, the text branch paired with this wrapper.
                        androidx.compose.material3.M_2.a(badgeModifier, containerColor, contentColor, (Function3) ComposableLambdaKt.rememberComposableLambda(676687143, true, new BadgeCountLambda(seenCount, 2, itemList), composer, 54), composer,
                                3078, 0);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
