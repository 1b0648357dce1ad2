/*
 * Returns the current progress of a Lottie animation state as a boxed float on each call. The
 * value can therefore be passed around as a Function0 and read lazily. Every caseIndex produces
 * the same read.
 */
package app.calendar.notes;

import com.airbnb.lottie.compose.LottieAnimationState;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProgressValueLambda extends Lambda implements Function0 {
    public final int caseIndex;
    public final LottieAnimationState progressState;

    @Override
    public final Object invoke() {
        // All three branches read progressState the same way, so 0, 1 and any other index return
        // identical values.
        switch (this.caseIndex) {
            case 0:
                return ((Number) this.progressState.getValue()).floatValue();
            case 1:
                return ((Number) this.progressState.getValue()).floatValue();
            default:
                return ((Number) this.progressState.getValue()).floatValue();
        }
    }

    /**
     * The state is captured and read on each invoke, never copied at construction.
     */
    public ProgressValueLambda(LottieAnimationState progressState, int caseIndex) {
        super(0);
        this.caseIndex = caseIndex;
        this.progressState = progressState;
    }
}
