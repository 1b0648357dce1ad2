/*
 * Navigation destination content that shows one of several toggle screens chosen by the variant,
 * all fed the same enabled flag, view model and NavHostController. Each branch rejects a null
 * scope or back stack entry. It then builds a NavViewModelAction that combines the navigation
 * controller and view model with a code unique to that branch, plus ViewModelAction callbacks with
 * their own codes. Variants 0 and anything above 3 show a one-action toggle screen, 2 and 3 a
 * two-action toggle screen, and 1 a switch screen with navigation only.
 */
package app.calendar.loaders;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import screens.ScreenFunctions;
import switches.SwitchScreens;

// Content of several navigation destinations; the variant selects which screen is shown.
public final class ComposeScreenContent extends Lambda implements Function4 {
    /**
     * Branch selector: values 0 to 3 have their own cases, and anything else falls to the last
     * screen.
     */
    public final int $switch_table$0;
    /**
     * Passed as the first argument to whichever screen is drawn. It is fixed for the lifetime of
     * this lambda, so a different value needs a new instance.
     */
    public final boolean $enabled0;
    public final NavHostController $navState;
    public final ReminderViewModel $viewModel;

    /**
     * The argument order differs from the field order; the variant comes last.
     */
    public ComposeScreenContent(boolean enabled, ReminderViewModel reminderViewModel, NavHostController navController, int variant) {
        super(4);
        this.$switch_table$0 = variant;
        this.$enabled0 = enabled;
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
                ReminderViewModel reminderViewModel = this.$viewModel;
                // NavViewModelAction code 0 and ViewModelAction code 13 belong to this screen; the
                // view is read from the view model at composition time.
                ScreenFunctions.ToggleActionScreen(this.$enabled0, new NavViewModelAction(0, this.$navState, reminderViewModel), new ViewModelAction(reminderViewModel, 13), null, (MainView) reminderViewModel.view, composer, 0, 8);
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope composable2 = (AnimatedContentScope) p1;
                NavBackStackEntry it2 = (NavBackStackEntry) p2;
                Composer composer2 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                ReminderViewModel reminderViewModel2 = this.$viewModel;
                // The switch screen gets only the navigation action, code 3, and no separate
                // view-model callback.
                SwitchScreens.SwitchScreen(this.$enabled0, new NavViewModelAction(3, this.$navState, reminderViewModel2), null, (MainView) reminderViewModel2.view, composer2, 0, 4);
                return Unit.INSTANCE;
            case 2:
                AnimatedContentScope composable3 = (AnimatedContentScope) p1;
                NavBackStackEntry it3 = (NavBackStackEntry) p2;
                Composer composer3 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable3, "$this$composable");
                Intrinsics.checkNotNullParameter(it3, "it");
                ReminderViewModel reminderViewModel3 = this.$viewModel;
                // Two-action screen: codes 15 and 16 feed its two callbacks, and navigation uses
                // code 4.
                ScreenFunctions.ToggleTwoActionScreen(this.$enabled0, new NavViewModelAction(4, this.$navState, reminderViewModel3), new ViewModelAction(reminderViewModel3, 15), new ViewModelAction(reminderViewModel3, 16), null, (MainView) reminderViewModel3.view, composer3, 0, 16);
                return Unit.INSTANCE;
            case 3:
                AnimatedContentScope composable4 = (AnimatedContentScope) p1;
                NavBackStackEntry it4 = (NavBackStackEntry) p2;
                Composer composer4 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable4, "$this$composable");
                Intrinsics.checkNotNullParameter(it4, "it");
                ReminderViewModel reminderViewModel4 = this.$viewModel;
                // Same screen type as variant 2, with navigation code 5 and callbacks 17 and 18.
                // The two destinations differ only in these codes.
                ScreenFunctions.ToggleTwoActionScreen(this.$enabled0, new NavViewModelAction(5, this.$navState, reminderViewModel4), new ViewModelAction(reminderViewModel4, 17), new ViewModelAction(reminderViewModel4, 18), null, (MainView) reminderViewModel4.view, composer4, 0, 16);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope composable5 = (AnimatedContentScope) p1;
                NavBackStackEntry it5 = (NavBackStackEntry) p2;
                Composer composer5 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable5, "$this$composable");
                Intrinsics.checkNotNullParameter(it5, "it");
                ReminderViewModel reminderViewModel5 = this.$viewModel;
                // The default branch reuses the one-action screen of variant 0, with navigation
                // code 6 and callback 19.
                ScreenFunctions.ToggleActionScreen(this.$enabled0, new NavViewModelAction(6, this.$navState, reminderViewModel5), new ViewModelAction(reminderViewModel5, 19), null, (MainView) reminderViewModel5.view, composer5, 0, 8);
                return Unit.INSTANCE;
        }
    }
}
