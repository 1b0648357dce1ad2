package app.calendar.loaders;

import common.CommonComposables;
import common.CommonScreens;
import kotlin.Unit;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Variant 0 shows the route screen with NavAction code 5. Any other variant shows the back screen
 * with code 6. Both take the view from the same view model.
 */
public final class ComposeActionContent extends Lambda implements Function4 {
    public final int $switch_table$0;
    public final B2.G_2 $navState;
    public final ReminderViewModel $viewModel;

    public ComposeActionContent(int variant, B2.G_2 navController, ReminderViewModel reminderViewModel) {
        this.$switch_table$0 = variant;
        this.$viewModel = reminderViewModel;
        this.$navState = navController;
        super(4);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        switch (this.$switch_table$0) {
            case 0:
                x.h_2 composable = (x.h_2) p1;
                B2.h_2 it = (B2.h_2) p2;
                Z.o_2 composer = (Z.o_2) p3;
                ((Number) p4).intValue();
                // Throws on a null receiver or entry. p4 must be a Number even though it is not
                // used.
                Intrinsics.checkNotNullParameter(composable, "$this$composable");
                Intrinsics.checkNotNullParameter(it, "it");
                CommonScreens.RouteScreen(new NavAction(this.$navState, 5), null, (MainView) this.$viewModel.view, composer, 0, 2);
                return Unit.INSTANCE;
            default:
                x.h_2 composable2 = (x.h_2) p1;
                B2.h_2 it2 = (B2.h_2) p2;
                Z.o_2 composer2 = (Z.o_2) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                CommonComposables.BackScreen(new NavAction(this.$navState, 6), null, (MainView) this.$viewModel.view, composer2, 0, 2);
                return Unit.INSTANCE;
        }
    }
}
