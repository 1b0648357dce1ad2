package app.calendar.screens;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;

import app.calendar.loaders.Main2ViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The years (kind 1) and schedules (kind 2) destinations of the home nav graph: kind 1 draws the
 * calendar page's content (a destination content, the years known first), kind 2 the schedules
 * page's content.
 */
public final class YearsContent extends Lambda implements Function4 {
    private final Main2ViewModel viewModel;
    private final Object content;
    private final int kind;

    public YearsContent(Main2ViewModel viewModel, Object content, int kind) {
        super(4);
        this.viewModel = viewModel;
        this.content = content;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3, Object p4) {
        AnimatedContentScope scope = (AnimatedContentScope) p1;
        NavBackStackEntry entry = (NavBackStackEntry) p2;
        Composer composer = (Composer) p3;
        Intrinsics.checkNotNullParameter(scope, "$this$composable");
        Intrinsics.checkNotNullParameter(entry, "it");
        if (kind == 1) {
            viewModel.updateYearRange(false);
            ((Function4) content).invoke(scope, entry, composer, p4);
        } else {
            ((Function2) content).invoke(composer, 0);
        }
        return Unit.INSTANCE;
    }
}
