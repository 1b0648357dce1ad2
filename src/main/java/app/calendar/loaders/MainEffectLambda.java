/*
 * A resume-pause effect callback. On each resume it logs a "Date Conversion Screen" view through
 * the navigator when that navigator is a BaseComposeActivity. It then returns noPauseEffect's
 * result, so pause and dispose do nothing.
 */
package app.calendar.loaders;

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult;
import androidx.lifecycle.compose.LifecycleResumePauseEffectScope;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * The overlay screen's resume effect (kind 0): logs the screen when it shows and does nothing
 * when it pauses.
 */
public final class MainEffectLambda extends Lambda implements Function1 {
    private final Main2ViewModel viewModel;
    private final int kind;

    public MainEffectLambda(Main2ViewModel viewModel, int kind) {
        super(1);
        this.viewModel = viewModel;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0) {
        LifecycleResumePauseEffectScope scope = (LifecycleResumePauseEffectScope) p0;
        Object screen = viewModel.navigator;
        // Any other navigator, including null, skips the logging, and the effect result is
        // returned either way.
        if (screen instanceof com.velrobex.yunolibrary.ui.base.BaseComposeActivity) {
            ((com.velrobex.yunolibrary.ui.base.BaseComposeActivity) screen).logScreenView("Date Conversion Screen");
        }
        return MainScreenKt.noPauseEffect(scope);
    }
}
