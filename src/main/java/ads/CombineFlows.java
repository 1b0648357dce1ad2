/*
 * Runs a combine over every flow in the array through kotlinx's combineInternal, which needs an
 * array factory for the latest values and a transform that turns them into emissions. Both are
 * picked by kind, and the same kind value goes to SizedArrayFactory and to CombineArrayTransform
 * so the two agree. collect is a suspend function in its compiled form: it returns the suspension
 * marker while work is pending and Unit once combining ends.
 */
package ads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.internal.CombineKt;

/**
 * Collects all flows in the array together. kind selects the array factory and transform passed to
 * combineInternal, and every kind other than 0 or 1 behaves as kind 2.
 */
public final class CombineFlows implements Flow {

    public final int kind;
    /**
     * Flows to combine; the length of this array sets the size of each array SizedArrayFactory
     * builds.
     */
    public final Flow[] flows;

    public CombineFlows(Flow[] flowArr, int i) {
        this.kind = i;
        this.flows = flowArr;
    }

    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result;
        switch (this.kind) {
            case 0:
                Flow[] flowArr = this.flows;
                result = CombineKt.combineInternal(flowCollector, flowArr, new SizedArrayFactory(flowArr, 0), new CombineArrayTransform(3, 0, (Continuation) null), continuation);
                // Passing the marker back tells the caller's continuation to wait for a later
                // resume instead of treating the call as finished.
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            case 1:
                Flow[] flowArr2 = this.flows;
                result = CombineKt.combineInternal(flowCollector, flowArr2, new SizedArrayFactory(flowArr2, 1), new CombineArrayTransform(3, 1, (Continuation) null), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
            default:
                Flow[] flowArr3 = this.flows;
                result = CombineKt.combineInternal(flowCollector, flowArr3, new SizedArrayFactory(flowArr3, 2), new CombineArrayTransform(3, 2, (Continuation) null), continuation);
                if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return result;
                }
                return Unit.INSTANCE;
        }
    }
}
