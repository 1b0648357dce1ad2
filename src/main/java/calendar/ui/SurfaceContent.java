package calendar.ui;

import Z.Q0_2;

import androidx.compose.material3.Y1_2;

import app.calendar.loaders.ActivityHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * Builds a top bar from TopBarContent and a body from PaddedContent, and hands both to Y1_2.b.
 */
public final class SurfaceContent extends Lambda implements Function2 {
    public final e.s_2 $bounds;
    public final InteractivePagerViewModel $viewModel;
    public final Q0_2 $topBarState;
    public final zg.y_2 $pageChange;
    public final Q0_2 $pageState;
    public final boolean $primaryFlag;
    public final boolean $secondaryFlag;
    public final ActivityHolder $handler;
    public final Q0_2 $monthControlsState;
    public final Q0_2 $calendarState;
    public final Q0_2 $uiState;

    public SurfaceContent(e.s_2 bounds, InteractivePagerViewModel viewModel, Z.V topBarState, zg.y_2 pageChange, Z.V pageState, boolean primaryFlag, boolean secondaryFlag, ActivityHolder handler, Z.V monthControlsState, Z.V calendarState, Z.V uiState) {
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
        super(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Z.o_2 composer = (Z.o_2) p0;
        // Draws unless (p1 & 11) == 2 and H() is true. In that case, for example p1 2, only X() is
        // called.
        if ((((Number) p1).intValue() & 11) != 2 || !composer.H()) {
            // pageChange goes to both the top bar and the body, so both report page changes
            // through the same callback.
            h0.a_2 topBar = h0.b_2.d(1367926660, composer, new TopBarContent(this.$bounds, this.$viewModel, this.$topBarState, this.$pageChange, 0));
            Y1_2.b(null, topBar, null, null, null, 0, 0L, 0L, null, 
            h0.b_2.d(-1733709863, composer, new PaddedContent(this.$viewModel, this.$pageState, this.$primaryFlag, this.$secondaryFlag, this.$handler, this.$monthControlsState, this.$calendarState, this.$uiState, this.$pageChange)), composer, 805306416, 509);
        } else {
            composer.X();
        }
        return Unit.INSTANCE;
    }
}
