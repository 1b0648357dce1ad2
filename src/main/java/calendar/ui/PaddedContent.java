package calendar.ui;

import G.h0_2;

import Z.Q0_2;

import androidx.compose.material3.h2_2;

import app.calendar.loaders.ActivityHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Body that receives the inner padding as p0 and draws CalendarContent body 0 inside h2_2.a,
 * padded by it.
 */
public final class PaddedContent extends Lambda implements Function3 {
    public final InteractivePagerViewModel $viewModel;
    public final Q0_2 $pageState;
    public final boolean $primaryFlag;
    public final boolean $secondaryFlag;
    public final ActivityHolder $handler;
    public final Q0_2 $monthControlsState;
    public final Q0_2 $calendarState;
    public final Q0_2 $uiState;
    public final zg.y_2 $pageChange;

    public PaddedContent(InteractivePagerViewModel viewModel, Q0_2 pageState, boolean primaryFlag, boolean secondaryFlag, ActivityHolder handler, Q0_2 monthControlsState, Q0_2 calendarState, Q0_2 uiState, zg.y_2 pageChange) {
        this.$viewModel = viewModel;
        this.$pageState = pageState;
        this.$primaryFlag = primaryFlag;
        this.$secondaryFlag = secondaryFlag;
        this.$handler = handler;
        this.$monthControlsState = monthControlsState;
        this.$calendarState = calendarState;
        this.$uiState = uiState;
        this.$pageChange = pageChange;
        super(3);
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        h0_2 innerPadding = (h0_2) p0;
        Z.o_2 composer = (Z.o_2) p1;
        int $changed = ((Number) p2).intValue();
        // A null padding fails here, before any drawing.
        Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        // When bits 14 of $changed are clear, 4 or 2 is added depending on f(innerPadding).
        // Skipping needs (result & 91) == 18 and H(). For example, $changed 16 with f false gives
        // 18 and may skip; with f true it gives 20, and 20 & 91 = 16, so it draws.
        if (((($changed & 14) == 0 ? $changed | (composer.f(innerPadding) ? 4 : 2) : $changed) & 91) == 18 && composer.H()) {
            composer.X();
        } else {
            l0.r_2 modifier = androidx.compose.foundation.layout.a_2.j(l0.o_2.b, innerPadding);
            long color = com.google.common.util.concurrent.p_2.D(2131099699, composer);
            // All nine captures pass through in constructor order, which selects CalendarContent
            // body 0.
            h2_2.a(modifier, null, color, 0L, 0.0F, 0.0F, null, h0.b_2.d(1461717812, composer, new CalendarContent(this.$viewModel, this.$pageState, this.$primaryFlag, this.$secondaryFlag, this.$handler, this.$monthControlsState, this.$calendarState, this.$uiState, this.$pageChange)), composer,
                    12582912, 122);
        }
        return Unit.INSTANCE;
    }
}
