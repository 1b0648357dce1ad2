package app.calendar.loaders;

import android.os.Bundle;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

/**
 * Follows the main screen's NavHost: the active route (the back handler and the bottom bar read
 * it) and whether the drawer opens by swiping (only on home).
 */
public final class MainDestinationListener implements NavController.OnDestinationChangedListener {
    private final Main2ViewModel viewModel;
    private final MutableState activeRoute;
    private final MutableState drawerGestures;

    public MainDestinationListener(Main2ViewModel viewModel, MutableState activeRoute, MutableState drawerGestures) {
        this.viewModel = viewModel;
        this.activeRoute = activeRoute;
        this.drawerGestures = drawerGestures;
    }

    @Override
    public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
        String route = destination.getRoute();
        if (route == null) {
            return;
        }
        activeRoute.setValue(route);
        drawerGestures.setValue("home".equals(route));
        Object screen = viewModel.navigator;
        if (screen instanceof com.velrobex.yunocalendar.revamp.ui.main.Main2Activity) {
            ((com.velrobex.yunocalendar.revamp.ui.main.Main2Activity) screen).currentScreenName = route;
        }
    }
}
