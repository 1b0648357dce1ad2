package app.calendar.loaders;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** A click that turns a Boolean state over (the badge toggle's button, kinds 1–4). */
public final class StateClickLambda extends Lambda implements Function0 {
    private final MutableState state;
    private final int kind;

    public StateClickLambda(MutableState state, int kind) {
        super(0);
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        state.setValue(!((Boolean) state.getValue()));
        return Unit.INSTANCE;
    }
}
