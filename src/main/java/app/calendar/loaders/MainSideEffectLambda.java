package app.calendar.loaders;

import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/**
 * The main screen's back press: closes the open drawer, else goes back to home (the back handler
 * is on only while one of the two applies).
 */
public final class MainSideEffectLambda extends Lambda implements Function0 {
    private final DrawerState drawerState;
    private final CoroutineScope scope;
    private final Main2ViewModel viewModel;

    public MainSideEffectLambda(DrawerState drawerState, CoroutineScope scope, Main2ViewModel viewModel) {
        super(0);
        this.drawerState = drawerState;
        this.scope = scope;
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        if (drawerState.getCurrentValue() == DrawerValue.Open) {
            MainScreenKt.closeDrawer(scope, drawerState);
        } else if (viewModel.getNavControllerNavigator().navController != null) {
            viewModel.getNavControllerNavigator().navController.popBackStack("home", false);
        }
        return Unit.INSTANCE;
    }
}
