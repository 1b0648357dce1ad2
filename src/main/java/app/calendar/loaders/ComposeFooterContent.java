/*
 * Destination content that shows a banner-style screen from an ad view holder, the view model's
 * view and a navigation action, with a variant choosing between two renderings. Both branches
 * null-check the scope and back stack entry first, then build a NavAction on the shared
 * NavHostController. Variant 0 uses code 3; any other variant uses code 4 and a different
 * rendering function.
 */
package app.calendar.loaders;

import adview.AdViewHolder;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import banners.BannerScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposeFooterContent extends Lambda implements Function4 {
    public final int $switch_table$0;
    public final NavHostController $navState;
    /**
     * Ad view holder shared by both variants and passed as given to the screen.
     */
    public final AdViewHolder $state;
    public final ReminderViewModel $viewModel;

    public ComposeFooterContent(AdViewHolder adViewHolder, ReminderViewModel reminderViewModel, NavHostController navController, int variant) {
        super(4);
        this.$switch_table$0 = variant;
        this.$state = adViewHolder;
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
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                // Passes the holder second and null third. The view is read from the view model on
                // each composition, not stored here.
                BannerScreens.BannerScreen(new NavAction(this.$navState, 3), this.$state, null, (MainView) this.$viewModel.view, composer, 64, 4);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope composable2 = (AnimatedContentScope) p1;
                NavBackStackEntry it2 = (NavBackStackEntry) p2;
                Composer composer2 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                // Same arguments as variant 0 except NavAction code 4, passed to a differently
                // named function.
                com.google.common.util.concurrent.p_2.g(new NavAction(this.$navState, 4), this.$state, null, (MainView) this.$viewModel.view, composer2, 64, 4);
                return Unit.INSTANCE;
        }
    }
}
