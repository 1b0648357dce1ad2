/*
 * Holds two coroutine bodies that each take a pair of lists. caseIndex 0 returns them as a
 * ListPair. Any other index returns one new ArrayList holding the left list's elements followed by
 * the right's. invoke() creates a fresh instance for each call, fills left and right, and runs
 * invokeSuspend straight away, which finishes without suspending.
 */
package ads;

import common.ListPair;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

public final class ListConcatCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    /**
     * Fixed for each instance. invoke() passes it to the new instance it creates, so both steps
     * take the same branch.
     */
    public final int caseIndex;
    public List left;
    public List right;

    public ListConcatCoroutine(int i, int i2, Continuation continuation) {
        super(i, continuation);
        this.caseIndex = i2;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        switch (this.caseIndex) {
            case 0:
                List left = (List) obj;
                List right = (List) obj2;
                Continuation continuation = (Continuation) obj3;
                // The 3 is the arity handed to SuspendLambda. Creating a new instance per call
                // keeps one call's lists separate from another's.
                ListConcatCoroutine coroutine = new ListConcatCoroutine(3, 0, continuation);
                coroutine.left = left;
                coroutine.right = right;
                return coroutine.invokeSuspend(Unit.INSTANCE);
            default:
                List left2 = (List) obj;
                List right2 = (List) obj2;
                Continuation continuation2 = (Continuation) obj3;
                ListConcatCoroutine coroutine2 = new ListConcatCoroutine(3, 1, continuation2);
                coroutine2.left = left2;
                coroutine2.right = right2;
                return coroutine2.invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        switch (this.caseIndex) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows when the resumed value is a failed Result. Otherwise the value is not
                // used.
                ResultKt.throwOnFailure(obj);
                return new ListPair(this.left, this.right);
            default:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(obj);
                // For example, left [a, b] and right [c] give [a, b, c]. A null list makes addAll
                // throw NullPointerException.
                ArrayList combined = new ArrayList<>();
                combined.addAll((Collection) this.left);
                combined.addAll((Collection) this.right);
                return combined;
        }
    }
}
