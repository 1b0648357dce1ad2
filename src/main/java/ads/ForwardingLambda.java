package ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A click that runs another action (kind 6: the main screen's overlay back press runs its back action). */
public final class ForwardingLambda extends Lambda implements Function0 {
    private final int kind;
    private final Function0 target;

    public ForwardingLambda(int kind, Function0 target) {
        super(0);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        target.invoke();
        return Unit.INSTANCE;
    }
}
