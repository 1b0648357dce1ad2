package calendar.ui;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.material3.h2_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.ColorResources_androidKt;

import app.calendar.loaders.ActivityHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

/**
 * Body that receives the inner padding as p0 and draws PagerContent body 0 inside h2_2.a,
 * padded by it.
 */
public final class PaddedContent extends Lambda implements Function3 {
    public final InteractivePagerViewModel $viewModel;
    public final State $pageState;
    public final boolean $primaryFlag;
    public final boolean $secondaryFlag;
    public final ActivityHolder $handler;
    public final State $monthControlsState;
    public final State $calendarState;
    public final State $uiState;
    public final Ref.ObjectRef $pageChange;

    public PaddedContent(InteractivePagerViewModel viewModel, State pageState, boolean primaryFlag, boolean secondaryFlag, ActivityHolder handler, State monthControlsState, State calendarState, State uiState, Ref.ObjectRef pageChange) {
        super(3);
        this.$viewModel = viewModel;
        this.$pageState = pageState;
        this.$primaryFlag = primaryFlag;
        this.$secondaryFlag = secondaryFlag;
        this.$handler = handler;
        this.$monthControlsState = monthControlsState;
        this.$calendarState = calendarState;
        this.$uiState = uiState;
        this.$pageChange = pageChange;
    }

    @Override
    public final Object invoke(Object p0, Object p1, Object p2) {
        PaddingValues innerPadding = (PaddingValues) p0;
        Composer composer = (Composer) p1;
        int $changed = ((Number) p2).intValue();
        // A null padding fails here, before any drawing.
        Intrinsics.checkNotNullParameter(innerPadding, "innerPadding");
        // When bits 14 of $changed are clear, 4 or 2 is added depending on changed(innerPadding).
        // Skipping needs (result & 91) == 18 and getSkipping(). For example, $changed 16 with
        // changed false gives 18 and may skip; with changed true it gives 20, and 20 & 91 = 16, so
        // it draws.
        if (((($changed & 14) == 0 ? $changed | (composer.changed(innerPadding) ? 4 : 2) : $changed) & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifier = PaddingKt.padding(Modifier.Companion, innerPadding);
            long color = ColorResources_androidKt.colorResource(2131099699, composer, 0);
            // All nine captures pass through in constructor order, which selects PagerContent
            // body 0.
            h2_2.a(modifier, null, color, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(1461717812, true, new PagerContent(this.$viewModel, this.$pageState, this.$primaryFlag, this.$secondaryFlag, this.$handler, this.$monthControlsState, this.$calendarState, this.$uiState, this.$pageChange), composer, 54), composer,
                    12582912, 122);
        }
        return Unit.INSTANCE;
    }
}
