/*
 * Supplies combineInternal with a fresh array, one slot per flow, for the latest values: kinds 0
 * and 1 give a List array, any other kind a q3.c_2 array.
 */
package ads;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.flow.Flow;

public final class SizedArrayFactory extends Lambda implements Function0 {

    public final int kind;
    public final Flow[] flows;

    public SizedArrayFactory(Flow[] flowArr, int i) {
        super(0);
        this.kind = i;
        this.flows = flowArr;
    }

    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return new List[this.flows.length];
            case 1:
                return new List[this.flows.length];
            default:
                return new q3.c_2[this.flows.length];
        }
    }
}
