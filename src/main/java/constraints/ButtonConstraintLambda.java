/*
 * When invoked with a ConstrainScope, centres that scope's content and returns Unit, acting as a
 * one-argument Kotlin function; it is built with two references and a kind.
 */
package constraints;

import androidx.compose.ui.Alignment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import m1.ConstrainScope;
import m1.g_2;

/** The centre button's constraints (kind 1): centred between the start and end arrows' boxes. */
public final class ButtonConstraintLambda extends Lambda implements Function1 {
    private final g_2 startRef;
    private final g_2 endRef;
    private final int kind;

    public ButtonConstraintLambda(g_2 startRef, g_2 endRef, int kind) {
        // The 1 passed up is the function's arity, matching Function1.
        super(1);
        this.startRef = startRef;
        this.endRef = endRef;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0) {
        ((ConstrainScope) p0).setAlignment(Alignment.Companion.getCenter());
        // Kotlin callers expect the Unit object back.
        return Unit.INSTANCE;
    }
}
