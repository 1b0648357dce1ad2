/*
 * Adapts the drawer sheet to a two-argument Compose content function. invoke receives the Composer
 * and its change flags and calls MainScreenKt.DrawerSheet with the view model, states, scope and
 * drawer state it was built with. The states are read inside DrawerSheet, so their new values show
 * on recomposition without building a new lambda.
 */
package app.calendar.loaders;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/** The drawer's sheet of the main-screen body (kind 0): draws MainScreenKt.DrawerSheet. */
public final class MainBottomSheetLambda extends Lambda implements Function2 {
    private final Main2ViewModel viewModel;
    private final MutableState drawerGestures;
    private final State menuItems;
    private final State menuState;
    private final CoroutineScope scope;
    private final DrawerState drawerState;
    private final int kind;

    public MainBottomSheetLambda(Main2ViewModel viewModel, MutableState drawerGestures, State menuItems, State menuState, CoroutineScope scope, DrawerState drawerState, int kind) {
        super(2);
        this.viewModel = viewModel;
        this.drawerGestures = drawerGestures;
        this.menuItems = menuItems;
        this.menuState = menuState;
        this.scope = scope;
        this.drawerState = drawerState;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // When the change flags masked with 11 equal 2 and the composer is skipping, the group is
        // skipped and the sheet from the last composition stays. Otherwise DrawerSheet runs with
        // change flags 0.
        if ((((Number) p1).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MainScreenKt.DrawerSheet(viewModel, drawerGestures, menuItems, menuState, scope, drawerState, composer, 0);
        }
        return Unit.INSTANCE;
    }
}
