/*
 * Adapts MainScreenKt.MainContent to a two-argument Compose content function for the drawer's
 * content slot. It takes everything MainContent needs at construction: the view model, the states
 * MainContent reads, the drawer and nav controllers, the tab list and the page content functions.
 * On each call it passes them on unchanged, adding the Composer and zero change flags. The states
 * are read when MainContent runs, so their updates show without rebuilding this lambda, while the
 * booleans, tab list and functions stay as constructed.
 */
package app.calendar.loaders;

import androidx.compose.material3.DrawerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.navigation.NavHostController;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;

/** The main content of the main-screen body (the drawer's content slot): draws MainScreenKt.MainContent. */
public final class MainContentLambda extends Lambda implements Function2 {
    /**
     * The fields follow the order of MainContent's parameters, and invoke passes them in that
     * order. A new parameter has to be added at the same position in the fields, the constructor
     * and the call.
     */
    private final Main2ViewModel viewModel;
    private final State contentState;
    private final MutableState drawerGestures;
    private final CoroutineScope scope;
    private final DrawerState drawerState;
    private final State eventsState;
    private final State holidaysState;
    private final MutableState activeRoute;
    private final State settingsState;
    private final State optionsState;
    private final boolean isAdmin;
    private final NavHostController navController;
    private final List tabs;
    private final Function0 backAction;
    private final Function0 refreshAll;
    private final Function4 yearsContent;
    private final Function2 schedulesContent;
    private final boolean isDarkTheme;
    private final State extraState;

    public MainContentLambda(Main2ViewModel viewModel, State contentState, MutableState drawerGestures, CoroutineScope scope, DrawerState drawerState, State eventsState, State holidaysState, MutableState activeRoute, State settingsState, State optionsState, boolean isAdmin, NavHostController navController, List tabs, Function0 backAction, Function0 refreshAll, Function4 yearsContent, Function2 schedulesContent, boolean isDarkTheme, State extraState) {
        super(2);
        this.viewModel = viewModel;
        this.contentState = contentState;
        this.drawerGestures = drawerGestures;
        this.scope = scope;
        this.drawerState = drawerState;
        this.eventsState = eventsState;
        this.holidaysState = holidaysState;
        this.activeRoute = activeRoute;
        this.settingsState = settingsState;
        this.optionsState = optionsState;
        this.isAdmin = isAdmin;
        this.navController = navController;
        this.tabs = tabs;
        this.backAction = backAction;
        this.refreshAll = refreshAll;
        this.yearsContent = yearsContent;
        this.schedulesContent = schedulesContent;
        this.isDarkTheme = isDarkTheme;
        this.extraState = extraState;
    }

    @Override
    public Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // When the masked change flags equal 2 and the composer is skipping, the group is skipped
        // and the content from the last composition is kept. Otherwise MainContent is called with
        // both change-flag arguments 0.
        if ((((Number) p1).intValue() & 11) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            MainScreenKt.MainContent(viewModel, contentState, drawerGestures, scope, drawerState, eventsState, holidaysState, activeRoute, settingsState, optionsState, isAdmin, navController, tabs, backAction, refreshAll, yearsContent, schedulesContent, isDarkTheme, extraState, composer, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
