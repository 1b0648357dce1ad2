/*
 * Compose calls it with the button's RowScope receiver, a Composer and the changed flags. It hands
 * the label it was built with to Y2_2.b and passes every other argument as null, zero or false.
 */
package ads;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.Y2_2;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** A button's content (kind 3: the month controls' centre button): its label as text. */
public final class LabelContentLambda extends Lambda implements Function3 {
    private final String label;
    private final int kind;

    public LabelContentLambda(String label, int kind) {
        super(3);
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1, Object p2) {
        // Throws if the receiver is null; the scope is not used after this check.
        Intrinsics.checkNotNullParameter((RowScope) p0, "$this$Button");
        Composer composer = (Composer) p1;
        // Skips when the flags under this mask show no change and the composer allows it, keeping
        // the label from the last pass.
        if ((((Number) p2).intValue() & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Y2_2.b(this.label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
