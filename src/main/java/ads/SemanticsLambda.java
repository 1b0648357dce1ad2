/*
 * Applies one fixed value to a Compose semantics configuration. invoke() receives the
 * SemanticsConfiguration, checks that it is not null, and passes it with the stored value to
 * m1.v_2.a. caseIndex, set at construction, picks a branch, but all nineteen branches (0 to 17
 * plus default) run the same three steps.
 */
package ads;

import androidx.compose.ui.semantics.SemanticsConfiguration;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

public final class SemanticsLambda extends Lambda implements Function1 {
    /**
     * Any int is accepted. Values outside 0 to 17 take the default branch, which behaves like the
     * others.
     */
    public final int caseIndex;
    /**
     * Set once by the constructor and passed unchanged to m1.v_2.a on every call, so each
     * invocation applies the same object.
     */
    public final m1.t_2 value;

    /**
     * value comes from the first argument and caseIndex from the second.
     */
    public SemanticsLambda(m1.t_2 config, int i) {
        super(1);
        this.caseIndex = i;
        this.value = config;
    }

    /**
     * Returns Unit in every branch, so its only effect is the call on the receiver. The argument
     * must be a SemanticsConfiguration, or the cast fails with ClassCastException before the null
     * check runs.
     */
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The switch changes nothing here, because the branches differ only in their local
        // variable names. A change meant for every index must therefore be made in all nineteen
        // branches.
        switch (this.caseIndex) {
            case 0:
                SemanticsConfiguration semantics = (SemanticsConfiguration) obj;
                // When obj is null, the NullPointerException message names the parameter with this
                // receiver label.
                Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
                // The configuration is passed first and value second, in the same order in every
                // branch.
                m1.v_2.a(semantics, this.value);
                return Unit.INSTANCE;
            case 1:
                SemanticsConfiguration semantics2 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics2, "$this$semantics");
                m1.v_2.a(semantics2, this.value);
                return Unit.INSTANCE;
            case 2:
                SemanticsConfiguration semantics3 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics3, "$this$semantics");
                m1.v_2.a(semantics3, this.value);
                return Unit.INSTANCE;
            case 3:
                SemanticsConfiguration semantics4 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics4, "$this$semantics");
                m1.v_2.a(semantics4, this.value);
                return Unit.INSTANCE;
            case 4:
                SemanticsConfiguration semantics5 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics5, "$this$semantics");
                m1.v_2.a(semantics5, this.value);
                return Unit.INSTANCE;
            case 5:
                SemanticsConfiguration semantics6 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics6, "$this$semantics");
                m1.v_2.a(semantics6, this.value);
                return Unit.INSTANCE;
            case 6:
                SemanticsConfiguration semantics7 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics7, "$this$semantics");
                m1.v_2.a(semantics7, this.value);
                return Unit.INSTANCE;
            case 7:
                SemanticsConfiguration semantics8 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics8, "$this$semantics");
                m1.v_2.a(semantics8, this.value);
                return Unit.INSTANCE;
            case 8:
                SemanticsConfiguration semantics9 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics9, "$this$semantics");
                m1.v_2.a(semantics9, this.value);
                return Unit.INSTANCE;
            case 9:
                SemanticsConfiguration semantics10 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics10, "$this$semantics");
                m1.v_2.a(semantics10, this.value);
                return Unit.INSTANCE;
            case 10:
                SemanticsConfiguration semantics11 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics11, "$this$semantics");
                m1.v_2.a(semantics11, this.value);
                return Unit.INSTANCE;
            case 11:
                SemanticsConfiguration semantics12 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics12, "$this$semantics");
                m1.v_2.a(semantics12, this.value);
                return Unit.INSTANCE;
            case 12:
                SemanticsConfiguration semantics13 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics13, "$this$semantics");
                m1.v_2.a(semantics13, this.value);
                return Unit.INSTANCE;
            case 13:
                SemanticsConfiguration semantics14 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics14, "$this$semantics");
                m1.v_2.a(semantics14, this.value);
                return Unit.INSTANCE;
            case 14:
                SemanticsConfiguration semantics15 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics15, "$this$semantics");
                m1.v_2.a(semantics15, this.value);
                return Unit.INSTANCE;
            case 15:
                SemanticsConfiguration semantics16 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics16, "$this$semantics");
                m1.v_2.a(semantics16, this.value);
                return Unit.INSTANCE;
            case 16:
                SemanticsConfiguration semantics17 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics17, "$this$semantics");
                m1.v_2.a(semantics17, this.value);
                return Unit.INSTANCE;
            case 17:
                SemanticsConfiguration semantics18 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics18, "$this$semantics");
                m1.v_2.a(semantics18, this.value);
                return Unit.INSTANCE;
            default:
                SemanticsConfiguration semantics19 = (SemanticsConfiguration) obj;
                Intrinsics.checkNotNullParameter(semantics19, "$this$semantics");
                m1.v_2.a(semantics19, this.value);
                return Unit.INSTANCE;
        }
    }
}
