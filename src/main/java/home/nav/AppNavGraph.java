package home.nav;

import navigation.GraphBuilder;

import app.calendar.loaders.ComposeDialogContent;
import app.calendar.loaders.Main2ViewModel;
import app.calendar.screens.YearsContent;

import composables.ComposableLambda;

import core.Unit;

import functions.Callback0;
import functions.Callback1;
import functions.Callback2;
import functions.Callback4;

import lambdas.LambdaBase;
import lambdas.NullChecks;

import navgraph.NavGraphBuilders;

/**
 * Registers four destinations on the NavHost builder, each by its route string: home, years,
 * schedules and discover.
 */
public final class AppNavGraph extends LambdaBase implements Callback1 {
    public final Main2ViewModel $viewModel;
    public final boolean $isAdmin;
    public final Callback1 $onNavigate;
    public final boolean $isDarkTheme;
    public final Callback0 $onBackPressed;
    public final Callback0 $onRefreshAll;
    public final Callback4 $yearsContent;
    public final Callback2 $schedulesContent;

    public AppNavGraph(Main2ViewModel viewModel, boolean isAdmin, Callback1 onNavigate, boolean isDarkTheme, Callback0 onBackPressed, Callback0 onRefreshAll, Callback4 yearsContent, Callback2 schedulesContent) {
        super(1);
        this.$viewModel = viewModel;
        this.$onNavigate = onNavigate;
        this.$onRefreshAll = onRefreshAll;
        this.$yearsContent = yearsContent;
        this.$isDarkTheme = isDarkTheme;
        this.$isAdmin = isAdmin;
        this.$onBackPressed = onBackPressed;
        this.$schedulesContent = schedulesContent;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphBuilder navController = (GraphBuilder) obj;
        NullChecks.checkParameter(navController, "$this$NavHost");
        // Every destination gets the same final argument, 254, and its own ComposableLambda key.
        final String str = HomeRoute.HOME.route;
        final int i = 254;
        final Callback0 onBackPressed = this.$onBackPressed;
        final Callback0 onRefreshAll = this.$onRefreshAll;
        // onNavigate is passed in HomeComposable's onThemeChange slot, which reaches both
        // homeScreen and HomeInitEffect.
        final HomeComposable builder = new HomeComposable(this.$viewModel, this.$isAdmin, this.$onNavigate, this.$isDarkTheme, onBackPressed, onRefreshAll);
        NavGraphBuilders.composable(navController, str, null, new ComposableLambda(1847253519, true, builder), i);
        final String str2 = YearsRoute.YEARS.route;
        // Years and schedules share YearsContent, told apart only by the trailing 1 or 2 and the
        // content callback given.
        final YearsContent builder2 = new YearsContent(this.$viewModel, this.$yearsContent, 1);
        NavGraphBuilders.composable(navController, str2, null, new ComposableLambda(-1013903176, true, builder2), i);
        final String str3 = SchedulesRoute.SCHEDULES.route;
        final YearsContent builder3 = new YearsContent(this.$viewModel, this.$schedulesContent, 2);
        NavGraphBuilders.composable(navController, str3, null, new ComposableLambda(39133591, true, builder3), i);
        final String str4 = DiscoverRoute.DISCOVER.route;
        final ComposeDialogContent builder4 = new ComposeDialogContent(this.$viewModel, 1);
        NavGraphBuilders.composable(navController, str4, null, new ComposableLambda(1092170358, true, builder4), i);
        return Unit.INSTANCE;
    }
}
