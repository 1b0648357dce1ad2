/*
 * Builds a screen body that calls Y1_2.b with two remembered lambdas: a TopBarContent in the top
 * bar slot and a PaddedContent as the Function3 body. The top bar captures the bounds, view model,
 * top bar state and page change reference, and the body receives the view model, page state, both
 * flags, handler and the month, calendar and UI states. Both lambdas get the same pageChange
 * holder, so a value written through one is seen by the other.
 */
package calendar.ui;

import androidx.compose.material3.Y1_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.calendar.loaders.ActivityHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class SurfaceContent extends Lambda implements Function2 {
    public final e.s_2 $bounds;
    public final InteractivePagerViewModel $viewModel;
    public final State $topBarState;
    /**
     * The same Ref.ObjectRef instance is handed to both TopBarContent and PaddedContent.
     */
    public final Ref.ObjectRef $pageChange;
    public final State $pageState;
    public final boolean $primaryFlag;
    public final boolean $secondaryFlag;
    public final ActivityHolder $handler;
    public final State $monthControlsState;
    public final State $calendarState;
    public final State $uiState;

    /**
     * Accepts MutableState but stores each as read-only State, since this body only passes them
     * on.
     */
    public SurfaceContent(e.s_2 bounds, InteractivePagerViewModel viewModel, MutableState topBarState, Ref.ObjectRef pageChange, MutableState pageState, boolean primaryFlag, boolean secondaryFlag, ActivityHolder handler, MutableState monthControlsState, MutableState calendarState, MutableState uiState) {
        super(2);
        this.$bounds = bounds;
        this.$viewModel = viewModel;
        this.$topBarState = topBarState;
        this.$pageChange = pageChange;
        this.$pageState = pageState;
        this.$primaryFlag = primaryFlag;
        this.$secondaryFlag = secondaryFlag;
        this.$handler = handler;
        this.$monthControlsState = monthControlsState;
        this.$calendarState = calendarState;
        this.$uiState = uiState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // Draws unless (p1 & 11) == 2 and getSkipping() is true. In that case, for example p1 2,
        // only skipToGroupEnd() is called.
        if ((((Number) p1).intValue() & 11) != 2 || !composer.getSkipping()) {
            // Remembered under a fixed key, so the same TopBarContent is reused across passes; its
            // last argument 0 selects which TopBarContent body is used.
            Function2 topBar = ComposableLambdaKt.rememberComposableLambda(1367926660, true, new TopBarContent(this.$bounds, this.$viewModel, this.$topBarState, this.$pageChange, 0), composer, 54);
            // The top bar goes in the second argument, and the body lambda receives inner padding
            // from Y1_2.b and draws the pager inside it.
            Y1_2.b(null, topBar, null, null, null, 0, 0L, 0L, null, 
            (Function3) ComposableLambdaKt.rememberComposableLambda(-1733709863, true, new PaddedContent(this.$viewModel, this.$pageState, this.$primaryFlag, this.$secondaryFlag, this.$handler, this.$monthControlsState, this.$calendarState, this.$uiState, this.$pageChange), composer, 54), composer, 805306416, 509);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
