package ads;

import androidx.compose.material3.Y2_2;

import app.calendar.common.CommonKt;
import app.calendar.header.StickyHeaderKt;
import app.calendar.text.TextItem;
import app.calendar.textsize.AutoSizeSpec;
import app.calendar.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Composable label content. Variant 0 is a sticky list header, 1 a text-button label, 2 a plain
 * button label, and any other value an auto-sized button label.
 */
public final class HolidayButtonContent extends Lambda implements Function3 {
    public final int variant;
    public final String label;

    public HolidayButtonContent(String str, int i) {
        super(3);
        this.variant = i;
        this.label = str;
    }

    /**
     * The label is fixed at construction. The three arguments are a receiver scope, the composer
     * and the changed flags.
     */
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (variant) {
            case 0: {
                androidx.compose.foundation.lazy.a_2 itemScope = (androidx.compose.foundation.lazy.a_2) obj;
                Z.o_2 composer = (Z.o_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$stickyHeader");
                // When the changed flags report no change and the composer allows skipping,
                // drawing is skipped entirely.
                if ((intValue & 81) == 16 && composer.H()) {
                    composer.X();
                } else {
                    StickyHeaderKt.StickyHeader(new TextItem(label), com.google.common.util.concurrent.p_2.D(2131100852, composer), com.google.common.util.concurrent.p_2.D(2131099687, composer), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                G.p0_2 rowScope = (G.p0_2) obj;
                Z.o_2 composer = (Z.o_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.H()) {
                    composer.X();
                } else {
                    // Only the text-button variant sets a color here. The plain button variant
                    // leaves the color at its default.
                    long textColor = AppColors.textButtonColor(composer);
                    Y2_2.b(label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                G.p0_2 rowScope = (G.p0_2) obj;
                Z.o_2 composer = (Z.o_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((intValue & 81) == 16 && composer.H()) {
                    composer.X();
                } else {
                    Y2_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                G.p0_2 rowScope = (G.p0_2) obj;
                Z.o_2 composer = (Z.o_2) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((intValue & 81) == 16 && composer.H()) {
                    composer.X();
                } else {
                    // The auto-sized variant takes its color from the composer, and its size range
                    // and alignment are fixed here.
                    long color = com.google.common.util.concurrent.p_2.D(2131100853, composer);
                    AutoSizeSpec autoSize = new AutoSizeSpec(Ga.c_2.r0(8), Ga.c_2.r0(14), Ga.c_2.q0(0.5));
                    e1.i_2 textAlign = new e1.i_2(3);
                    CommonKt.AutoSizeText(null, label, autoSize, color, null, null, null, 0L, null, textAlign, 0L, 0, false, 2, null, composer, 0, 3072, 24049);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
