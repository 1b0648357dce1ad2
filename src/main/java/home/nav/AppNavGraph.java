/*
 * Builds the navigation graph body handed to a Compose NavHost: when invoked with the graph
 * builder, it registers four destinations by route string, in the order home, years, schedules and
 * discover. Each destination wraps a content lambda built from the captured view model and
 * callbacks. The years and schedules screens share YearsContent and are told apart by a mode
 * argument and their own content function. The captured values are fixed at construction, so
 * changed flags need a new instance.
 */
package home.nav;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.navigation.NavGraphBuilder;
import androidx.navigation.compose.NavGraphBuilderKt;

import app.calendar.loaders.ComposeDialogContent;
import app.calendar.loaders.Main2ViewModel;
import app.calendar.screens.YearsContent;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Arity-one lambda whose single argument is the NavGraphBuilder receiver; the eight captured
 * values are only read, inside invoke.
 */
public final class AppNavGraph extends Lambda implements Function1 {
    public final Main2ViewModel $viewModel;
    public final boolean $isAdmin;
    public final Function1 $onNavigate;
    public final boolean $isDarkTheme;
    public final Function0 $onBackPressed;
    public final Function0 $onRefreshAll;
    public final Function4 $yearsContent;
    public final Function2 $schedulesContent;

    public AppNavGraph(Main2ViewModel viewModel, boolean isAdmin, Function1 onNavigate, boolean isDarkTheme, Function0 onBackPressed, Function0 onRefreshAll, Function4 yearsContent, Function2 schedulesContent) {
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

    /**
     * Returns Unit after the four registrations; a null builder throws from the parameter check
     * before any destination is added.
     */
    @Override
    public final Object invoke(Object obj) {
        NavGraphBuilder navController = (NavGraphBuilder) obj;
        Intrinsics.checkNotNullParameter(navController, "$this$NavHost");
        // Every destination gets the same defaults (mask 254: arguments, deep links and
        // transitions) and its own ComposableLambdaImpl key.
        final String str = HomeRoute.HOME.route;
        final int i = 254;
        final Function0 onBackPressed = this.$onBackPressed;
        final Function0 onRefreshAll = this.$onRefreshAll;
        // The onNavigate callback fills HomeComposable's third constructor slot, which that class
        // stores and uses as its theme-change callback.
        final HomeComposable builder = new HomeComposable(this.$viewModel, this.$isAdmin, this.$onNavigate, this.$isDarkTheme, onBackPressed, onRefreshAll);
        NavGraphBuilderKt.composable(navController, str, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, (Function4) new ComposableLambdaImpl(1847253519, true, builder));
        final String str2 = YearsRoute.YEARS.route;
        // Mode 1 pairs YearsContent with the four-argument years content function.
        final YearsContent builder2 = new YearsContent(this.$viewModel, this.$yearsContent, 1);
        NavGraphBuilderKt.composable(navController, str2, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, (Function4) new ComposableLambdaImpl(-1013903176, true, builder2));
        final String str3 = SchedulesRoute.SCHEDULES.route;
        // The same YearsContent class in mode 2 drives the schedules screen with the two-argument
        // content function instead.
        final YearsContent builder3 = new YearsContent(this.$viewModel, this.$schedulesContent, 2);
        NavGraphBuilderKt.composable(navController, str3, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, (Function4) new ComposableLambdaImpl(39133591, true, builder3));
        final String str4 = DiscoverRoute.DISCOVER.route;
        // Only the view model reaches the discover screen; none of the flags or callbacks are
        // passed to it.
        final ComposeDialogContent builder4 = new ComposeDialogContent(this.$viewModel, 1);
        NavGraphBuilderKt.composable(navController, str4, CollectionsKt.emptyList(), CollectionsKt.emptyList(), null, null, null, null, (Function4) new ComposableLambdaImpl(1092170358, true, builder4));
        return Unit.INSTANCE;
    }
}
