package app.calendar.flows;

import androidx.compose.animation.EnterExitTransitionKt;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.EasingKt;
import androidx.navigation.NavBackStackEntry;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChannelSelector
extends Lambda
implements Function1 {
    public final int kind;
    public static final ChannelSelector FIRST;
    public static final ChannelSelector SECOND;
    public static final ChannelSelector THIRD;
    public static final ChannelSelector FOURTH;
    public static final ChannelSelector FIFTH;

    static {
        // The five shared instances differ only in kind, 0 to 4, so FIFTH (kind 4) takes the
        // default branch.
        FIRST = new ChannelSelector(1, 0);
        SECOND = new ChannelSelector(1, 1);
        THIRD = new ChannelSelector(1, 2);
        FOURTH = new ChannelSelector(1, 3);
        FIFTH = new ChannelSelector(1, 4);
    }

    public ChannelSelector(int arity, int kind) {
        super(arity);
        this.kind = kind;
    }

    // Kinds 0, 1, 3 and the rest build values from a 700 ms spec; kind 2 reads a field of the argument.
    @Override
    public final Object invoke(Object argument) {
        switch (this.kind) {
            default: {
                return EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
            }
            case 3: {
                return EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
            }
            case 2: {
                // The argument is cast only here and is ignored by every other kind. A value that
                // is not a NavBackStackEntry throws ClassCastException.
                return ((NavBackStackEntry)argument).getId();
            }
            case 1: {
                return EnterExitTransitionKt.fadeOut(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
            }
            case 0: 
        }
        return EnterExitTransitionKt.fadeIn(AnimationSpecKt.tween(700, 0, EasingKt.getFastOutSlowInEasing()), 0.0f);
    }

}
