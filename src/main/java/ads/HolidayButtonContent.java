/*
 * Renders a label string as composable content in one of four forms picked by variant: a sticky
 * list header with resource colors (0), text for a text button colored by AppColors (1), plain
 * button text (2), and auto-sized text in the account text color (any other value). Each branch
 * casts the first argument to its receiver scope, the second to the Composer and the third to the
 * changed flags, checks the receiver against null, then either skips or draws.
 */
package ads;

import com.velrobex.japancalendar.R;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.Y2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.TextUnitKt;

import app.calendar.common.CommonKt;
import app.calendar.header.StickyHeaderKt;
import app.calendar.text.TextItem;
import app.calendar.textsize.AutoSizeSpec;
import app.calendar.theme.AppColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HolidayButtonContent extends Lambda implements Function3 {
    /**
     * Set once at construction, so one instance always renders the same form.
     */
    public final int variant;
    public final String label;

    public HolidayButtonContent(String str, int i) {
        super(3);
        this.variant = i;
        this.label = str;
    }

    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (variant) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(itemScope, "$this$stickyHeader");
                // When the changed flags masked with 81 equal 16 and the composer is skipping,
                // nothing read here has changed and the previous output is kept by jumping to the
                // group end; the same test guards every branch.
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    StickyHeaderKt.StickyHeader(new TextItem(label), ColorResources_androidKt.colorResource(R.color.holiday_header_text, composer, 6), ColorResources_androidKt.colorResource(R.color.holiday_background, composer, 6), composer, 0);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$TextButton");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long textColor = AppColors.textButtonColor(composer);
                    // Variant 1 passes the AppColors color as the third argument, where variant 2
                    // leaves 0L there and uses a different final mask.
                    Y2_2.b(label, null, textColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    Y2_2.b(label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                }
                return Unit.INSTANCE;
            }
            default: {
                RowScope rowScope = (RowScope) obj;
                Composer composer = (Composer) obj2;
                int intValue = ((Number) obj3).intValue();
                Intrinsics.checkNotNullParameter(rowScope, "$this$Button");
                if ((intValue & 81) == 16 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    long color = ColorResources_androidKt.colorResource(R.color.account_text_color, composer, 6);
                    // Sizing spec built from 8 sp, 14 sp and 0.5 sp, all in scale-independent
                    // pixels so the user's font scale applies.
                    AutoSizeSpec autoSize = new AutoSizeSpec(TextUnitKt.getSp(8), TextUnitKt.getSp(14), TextUnitKt.getSp(0.5));
                    TextAlign textAlign = e1.i_2.box(3);
                    CommonKt.AutoSizeText(null, label, autoSize, color, null, null, null, 0L, null, textAlign, 0L, 0, false, 2, null, composer, 0, 3072, 24049);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
