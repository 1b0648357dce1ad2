/*
 * Four-argument composable lambda for a navigation destination that draws one of two screens,
 * chosen by the variant fixed at construction. Each call receives the animated content scope, the
 * back stack entry, the composer and a change mask. It rejects a null scope or entry, then hands
 * the chosen screen a NavAction built on the shared NavHostController, plus the view model's
 * current view.
 */
package app.calendar.loaders;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import common.CommonComposables;
import common.CommonScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposeActionContent extends Lambda implements Function4 {
    /**
     * Variant selector: 0 draws the route screen, and every other value draws the back screen.
     */
    public final int $switch_table$0;
    public final NavHostController $navState;
    public final ReminderViewModel $viewModel;

    public ComposeActionContent(int variant, NavHostController navController, ReminderViewModel reminderViewModel) {
        // Arity 4 matches the four arguments that invoke receives.
        super(4);
        this.$switch_table$0 = variant;
        this.$viewModel = reminderViewModel;
        this.$navState = navController;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.$switch_table$0) {
            case 0:
                AnimatedContentScope composable = (AnimatedContentScope) p1;
                NavBackStackEntry it = (NavBackStackEntry) p2;
                Composer composer = (Composer) p3;
                ((Number) p4).intValue();
                // Kotlin's parameter check throws NullPointerException, naming the parameter, when
                // the value is null.
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                // NavAction code 5 here, versus 6 in the other branch, sets the action the screen
                // triggers. The view field is read on every composition rather than captured at
                // construction.
                CommonScreens.RouteScreen(new NavAction(this.$navState, 5), null, (MainView) this.$viewModel.view, composer, 0, 2);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope composable2 = (AnimatedContentScope) p1;
                NavBackStackEntry it2 = (NavBackStackEntry) p2;
                Composer composer2 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                // The back screen gets NavAction code 6; otherwise the arguments match the route
                // screen call.
                CommonComposables.BackScreen(new NavAction(this.$navState, 6), null, (MainView) this.$viewModel.view, composer2, 0, 2);
                return Unit.INSTANCE;
        }
    }
}
