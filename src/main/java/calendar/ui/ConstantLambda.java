/*
 * No-argument functions that each return a fixed value chosen by their index: indices 0, 1 and 5
 * give Boolean.TRUE, and 2, 3, 4 or any other index give Unit. The seven named constants use
 * indices 0 to 6, one each.
 */
package calendar.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConstantLambda extends Lambda implements Function0 {
    public static final ConstantLambda RETURN_TRUE = new ConstantLambda(0, 0);
    public static final ConstantLambda RETURN_TRUE_2 = new ConstantLambda(0, 1);
    public static final ConstantLambda RETURN_UNIT = new ConstantLambda(0, 2);
    public static final ConstantLambda RETURN_UNIT_2 = new ConstantLambda(0, 3);
    public static final ConstantLambda RETURN_UNIT_3 = new ConstantLambda(0, 4);
    public static final ConstantLambda RETURN_TRUE_3 = new ConstantLambda(0, 5);
    public static final ConstantLambda RETURN_UNIT_4 = new ConstantLambda(0, 6);
    /**
     * Set once at construction; invoke switches on it at every call.
     */
    public final int index;

    public ConstantLambda(int arity, int index) {
        super(arity);
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return Boolean.TRUE;
            case 1:
                return Boolean.TRUE;
            case 2:
                return Unit.INSTANCE;
            case 3:
                return Unit.INSTANCE;
            case 4:
                return Unit.INSTANCE;
            case 5:
                return Boolean.TRUE;
            // Index 6 and any index outside 0 to 5 land here.
            default:
                return Unit.INSTANCE;
        }
    }
}
