/*
 * One-argument functions whose behaviour is chosen by index. Indices 0 and 1 double an integer,
 * index 2 null-checks a Region, and index 3 or any other index null-checks a CalMonth; the last
 * two return Unit.
 */
package calendar.ui;

import com.velrobex.calendardatamodel.model.CalMonth;
import com.velrobex.yunocalendar.model.Region;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SingleArgLambda extends Lambda implements Function1 {
    public static final SingleArgLambda DOUBLE_INT = new SingleArgLambda(1, 0);
    public static final SingleArgLambda DOUBLE_INT_2 = new SingleArgLambda(1, 1);
    public static final SingleArgLambda IGNORE_REGION = new SingleArgLambda(1, 2);
    public static final SingleArgLambda IGNORE_MONTH = new SingleArgLambda(1, 3);
    /**
     * Fixed at construction and read by invoke on each call to pick the branch.
     */
    public final int index;

    public SingleArgLambda(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke(Object o) {
        switch (index) {
            case 0:
                // Example: 7 gives 14; the product wraps for values beyond half the int range.
                return ((Number) o).intValue() * 2;
            case 1:
                return ((Number) o).intValue() * 2;
            case 2:
                // Throws when the argument is null; an argument that is not a Region fails the
                // cast first.
                Intrinsics.checkNotNullParameter((Region) o, "it");
                return Unit.INSTANCE;
            default:
                Intrinsics.checkNotNullParameter((CalMonth) o, "it");
                return Unit.INSTANCE;
        }
    }
}
