package ads;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * A one-argument semantics block that applies the captured value to the receiver it is given. The
 * case index picks a branch, but every branch, the default included, runs the same two steps, so
 * instances built with different indices behave alike.
 */
public final class SemanticsLambda extends Lambda implements Function1 {
    public final int caseIndex;
    public final m1.t_2 value;

    public SemanticsLambda(m1.t_2 config, int i) {
        // Arity 1 matches the single argument taken by invoke.
        super(1);
        this.caseIndex = i;
        this.value = config;
    }

    /**
     * Returns Unit in every branch, so its only effect is the call on the receiver. The argument
     * must be an R0.k, or the cast fails with ClassCastException before the null check runs.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                R0.k semantics = (R0.k) obj;
                // Rejects a null receiver with an exception naming the receiver parameter, so
                // m1.v_2.a never sees null.
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                m1.v_2.a(semantics, this.value);
                return Unit.INSTANCE;
            case 1:
                R0.k semantics2 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                m1.v_2.a(semantics2, this.value);
                return Unit.INSTANCE;
            case 2:
                R0.k semantics3 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics3, "$this$semantics");
                m1.v_2.a(semantics3, this.value);
                return Unit.INSTANCE;
            case 3:
                R0.k semantics4 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics4, "$this$semantics");
                m1.v_2.a(semantics4, this.value);
                return Unit.INSTANCE;
            case 4:
                R0.k semantics5 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics5, "$this$semantics");
                m1.v_2.a(semantics5, this.value);
                return Unit.INSTANCE;
            case 5:
                R0.k semantics6 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics6, "$this$semantics");
                m1.v_2.a(semantics6, this.value);
                return Unit.INSTANCE;
            case 6:
                R0.k semantics7 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics7, "$this$semantics");
                m1.v_2.a(semantics7, this.value);
                return Unit.INSTANCE;
            case 7:
                R0.k semantics8 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics8, "$this$semantics");
                m1.v_2.a(semantics8, this.value);
                return Unit.INSTANCE;
            case 8:
                R0.k semantics9 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics9, "$this$semantics");
                m1.v_2.a(semantics9, this.value);
                return Unit.INSTANCE;
            case 9:
                R0.k semantics10 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics10, "$this$semantics");
                m1.v_2.a(semantics10, this.value);
                return Unit.INSTANCE;
            case 10:
                R0.k semantics11 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics11, "$this$semantics");
                m1.v_2.a(semantics11, this.value);
                return Unit.INSTANCE;
            case 11:
                R0.k semantics12 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics12, "$this$semantics");
                m1.v_2.a(semantics12, this.value);
                return Unit.INSTANCE;
            case 12:
                R0.k semantics13 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics13, "$this$semantics");
                m1.v_2.a(semantics13, this.value);
                return Unit.INSTANCE;
            case 13:
                R0.k semantics14 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics14, "$this$semantics");
                m1.v_2.a(semantics14, this.value);
                return Unit.INSTANCE;
            case 14:
                R0.k semantics15 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics15, "$this$semantics");
                m1.v_2.a(semantics15, this.value);
                return Unit.INSTANCE;
            case 15:
                R0.k semantics16 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics16, "$this$semantics");
                m1.v_2.a(semantics16, this.value);
                return Unit.INSTANCE;
            case 16:
                R0.k semantics17 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics17, "$this$semantics");
                m1.v_2.a(semantics17, this.value);
                return Unit.INSTANCE;
            case 17:
                R0.k semantics18 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics18, "$this$semantics");
                m1.v_2.a(semantics18, this.value);
                return Unit.INSTANCE;
            // Any index outside 0 to 17, negative ones included, lands here and behaves the same
            // as the numbered cases.
            default:
                R0.k semantics19 = (R0.k) obj;
                Intrinsics.checkNotNullParameter(semantics19, "$this$semantics");
                m1.v_2.a(semantics19, this.value);
                return Unit.INSTANCE;
        }
    }
}
