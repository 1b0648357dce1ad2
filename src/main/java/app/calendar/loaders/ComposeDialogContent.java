/*
 * Composable destination content that holds only a view model and has two variants. Variant 0
 * shows a simple screen bound to the view model's view; any other variant shows a state-driven
 * dialog. The dialog branch turns the view model's screen and loading flows into Compose State and
 * starts an effect with a view-model callback. It then passes the current values, plus a set of
 * view-model callbacks and click handlers, to the dialog.
 */
package app.calendar.loaders;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.navigation.NavBackStackEntry;
import common.CommonScreens;
import home.nav.HomeClickHandler;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ComposeDialogContent extends Lambda implements Function4 {
    /**
     * 0 selects the simple screen; any other value selects the dialog.
     */
    public final int $switch_table$0;
    public final ReminderViewModel $viewModel;

    public ComposeDialogContent(ReminderViewModel reminderViewModel, int variant) {
        super(4);
        this.$switch_table$0 = variant;
        this.$viewModel = reminderViewModel;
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
                CommonScreens.SimpleScreen(null, (MainView) this.$viewModel.view, composer, 0, 1);
                return Unit.INSTANCE;
            default:
                AnimatedContentScope composable2 = (AnimatedContentScope) p1;
                NavBackStackEntry it2 = (NavBackStackEntry) p2;
                Composer composer2 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                ReminderViewModel reminderViewModel = this.$viewModel;
                // collectAsState subscribes to the flow for as long as this composition lives.
                // Reading getValue below makes the destination recompose whenever either flow
                // emits.
                State screenState = SnapshotStateKt.collectAsState(reminderViewModel.screenState, EmptyCoroutineContext.INSTANCE, composer2, 8, 0);
                State loadingState = SnapshotStateKt.collectAsState(reminderViewModel.loadingState, EmptyCoroutineContext.INSTANCE, composer2, 8, 0);
                Unit unit = Unit.INSTANCE;
                // The effect key is the constant Unit, so the key never changes between
                // recompositions of this destination.
                CommonScreens.KeyedEffect(unit, null, new ViewModelCallback(reminderViewModel, 8), composer2, 6, 2);
                // Values are taken from the two State objects at this composition. The click
                // handlers carry codes 8 to 11 and the callbacks codes 9 to 11, each pairing the
                // same view model with one code.
                CommonScreens.StateDialog((ScreenState) screenState.getValue(), (Boolean) loadingState.getValue(), new HomeClickHandler(reminderViewModel, 8), new ViewModelCallback(reminderViewModel, 9), new ViewModelCallback(reminderViewModel, 10), new ViewModelCallback(reminderViewModel, 11), new HomeClickHandler(reminderViewModel, 9), new HomeClickHandler(reminderViewModel, 10), new HomeClickHandler(reminderViewModel, 11), composer2, 0);
                return unit;
        }
    }
}
