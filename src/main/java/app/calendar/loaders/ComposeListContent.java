/*
 * Composable lambda reused for four jobs, selected by the variant: two navigation destinations (a
 * settings-style screen and an item list screen) and two lazy-list item renderers (page tabs and
 * grid cells). Its four Object fields hold different types per variant and are cast on use, so
 * constructor arguments must match the variant or invoke throws ClassCastException. The
 * destination variants build view-model callbacks and navigation actions. The item variants look
 * up the element at the given index, compute Compose change bits so unchanged items can be
 * skipped, and wrap their content in a group.
 */
package app.calendar.loaders;

import java.util.List;

import ads.DispatchLambda;
import adview.AdViewHolder;
import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavHostController;
import common.TabItems;
import grid.GridItem;
import grid.GridState;
import gridstate.GridSelection;
import gridui.GridItemContent;
import gridui.GridLocals;
import items.ItemsState;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import lists.ListScreens;
import pager.PagerController;
import pages.PageItem;
import pages.PageTabContent;
import settings.SettingsUiData;
import yearactions.YearActionHandler;

// Destination and list item content; the variant selects what is drawn and how the fields are read.
public final class ComposeListContent extends Lambda implements Function4 {
    /**
     * 0 is the settings destination, 1 the item list destination, 2 a page tab item, and any other
     * value a grid item.
     */
    public final int $switch_table$0;
    /**
     * Variant 0 holds the NavHostController; 1 the list of items; 2 the YearActionHandler; grid
     * variants the State passed to each cell.
     */
    public final Object $items;
    /**
     * Variant 0 holds SettingsUiData; 1 the ItemsState; 2 the MutableState shared by the tabs;
     * grid variants the GridSelection.
     */
    public final Object $navState;
    /**
     * Variants 0 and 1 hold the AdViewHolder; 2 the PagerController; grid variants the GridState
     * whose config is provided to cells.
     */
    public final Object $state;
    /**
     * Variants 0 and 1 hold the ReminderViewModel; 2 a list of PageItem; grid variants a list of
     * GridItem, indexed by item position.
     */
    public final Object $viewModel;

    /**
     * Fixes variant 1 and places its arguments in the fields the item list branch reads, in a
     * different order from the general constructor.
     */
    public ComposeListContent(AdViewHolder adViewHolder, ReminderViewModel reminderViewModel, ItemsState itemsState, List list) {
        super(4);
        this.$switch_table$0 = 1;
        this.$state = adViewHolder;
        this.$viewModel = reminderViewModel;
        this.$navState = itemsState;
        this.$items = list;
    }

    public ComposeListContent(Object viewModel, Object state, Object navState, Object items, int variant) {
        super(4);
        this.$switch_table$0 = variant;
        this.$viewModel = viewModel;
        this.$state = state;
        this.$navState = navState;
        this.$items = items;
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
                ReminderViewModel reminderViewModel = (ReminderViewModel) this.$viewModel;
                // Each DispatchLambda binds one named view-model method, so those screen actions
                // call the methods directly on this view model. NavAction code 1 carries the
                // navigation.
                com.google.common.util.concurrent.o_2.c(new DispatchLambda(0, (ReminderViewModel) this.$viewModel, ReminderViewModel.class, "onRemoveAdsClicked", "onRemoveAdsClicked()V", 0, 9), new DispatchLambda(0, (ReminderViewModel) this.$viewModel, ReminderViewModel.class, "onConsumeRemoveAdsLongClicked", "onConsumeRemoveAdsLongClicked()V", 0, 10), new DispatchLambda(0, (ReminderViewModel) this.$viewModel, ReminderViewModel.class, "onRestorePurchaseClicked", "onRestorePurchaseClicked()V", 0, 11), new DispatchLambda(0, (ReminderViewModel) this.$viewModel, ReminderViewModel.class, "onPrivacyOptionsClick", "onPrivacyOptionsClick()V", 0, 12), new NavAction((NavHostController) this.$items, 1), (AdViewHolder) this.$state, (SettingsUiData) this.$navState, null, (MainView) reminderViewModel.view, composer, 262144, 128);
                return Unit.INSTANCE;
            case 1:
                AnimatedContentScope composable2 = (AnimatedContentScope) p1;
                NavBackStackEntry it2 = (NavBackStackEntry) p2;
                Composer composer2 = (Composer) p3;
                ((Number) p4).intValue();
                Intrinsics.checkNotNullParameter(composable2, "$this$composable");
                Intrinsics.checkNotNullParameter(it2, "it");
                ReminderViewModel reminderViewModel2 = (ReminderViewModel) this.$viewModel;
                // ViewModelAction code 14 is the screen's callback; the list and items state are
                // passed as given at construction.
                ListScreens.ItemListScreen(new ViewModelAction(reminderViewModel2, 14), true, (AdViewHolder) this.$state, null, (MainView) reminderViewModel2.view, (ItemsState) this.$navState, (List) this.$items, composer2, 2097712, 8);
                return Unit.INSTANCE;
            case 2:
                LazyItemScope items = (LazyItemScope) p1;
                int index = ((Number) p2).intValue();
                Composer composer3 = (Composer) p3;
                int changed = ((Number) p4).intValue();
                // Bits 1-2 describe the scope argument. Only when the caller left them unknown (0)
                // does the composer compare it, storing 4 if changed or 2 if the same.
                if ((changed & 6) == 0) {
                    changed |= composer3.changed(items) ? 4 : 2;
                }
                if ((changed & 48) == 0) {
                    // The same rule applies to the index in bits 4-5: 32 if it differs from the
                    // last composition, 16 if the same. Example: the caller passes 0, and an
                    // unchanged scope and index give 2 + 16 = 18.
                    changed |= composer3.changed(index) ? 32 : 16;
                }
                // Skipping needs bits 2, 16 and 128 set and bit 0 clear. With 18 from the example,
                // 18 & 147 is 18, not 146, so the body runs unless the caller also supplied bit
                // 128.
                if ((changed & 147) == 146) {
                    // Even when the bits allow it, the composer must be in skipping mode;
                    // otherwise the item is redrawn.
                    if (composer3.getSkipping()) {
                        composer3.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // The index comes from the lazy list, so it must lie within the list held in the
                // view model field, or get throws IndexOutOfBoundsException.
                PageItem pageItem = (PageItem) ((List) this.$viewModel).get(index);
                // Every path that calls startReplaceGroup reaches endReplaceGroup before returning.
                composer3.startReplaceGroup(-2079464363);
                String name = pageItem.title;
                // The flag expression reduces to the scope bits (changed & 14) plus 0x180000; for
                // changed 18 it passes 0x180002. The tab body is remembered under a fixed key, so
                // it is reused across recompositions of the same item.
                TabItems.PageTab(items, (PagerController) this.$state, name, null, false, null, ComposableLambdaKt.rememberComposableLambda(-1583097, true, new PageTabContent(index, (MutableState) this.$navState, pageItem, (YearActionHandler) this.$items), composer3, 54), composer3, (changed & 0x70 | changed & 0xe) & 0xe | 0x180000, 28);
                composer3.endReplaceGroup();
                return Unit.INSTANCE;
            default:
                LazyItemScope items2 = (LazyItemScope) p1;
                int index2 = ((Number) p2).intValue();
                Composer composer4 = (Composer) p3;
                int changed2 = ((Number) p4).intValue();
                // Grid items use wider masks (14 and 112), with the same 4/2 and 32/16 meaning for
                // the scope and index.
                if ((changed2 & 14) == 0) {
                    changed2 |= composer4.changed(items2) ? 4 : 2;
                }
                if ((changed2 & 112) == 0) {
                    changed2 |= composer4.changed(index2) ? 32 : 16;
                }
                // 731 tests bits 0, 1, 3, 4, 6, 7 and 9. A result of 146 means the scope and index
                // are reported unchanged, bit 128 is set and the rest are clear.
                if ((changed2 & 731) == 146) {
                    if (composer4.getSkipping()) {
                        composer4.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                GridItem gridItem = (GridItem) ((List) this.$viewModel).get(index2);
                composer4.startReplaceableGroup(-777578726);
                // The grid state's current config is made available to every composable inside
                // this cell through the grid locals.
                ProvidedValue providedValue = GridLocals.LocalGridConfig.provides(((GridState) this.$state).getConfig());
                // The cell content receives the item, the shared selection and the State held in
                // the items field.
                CompositionLocalKt.CompositionLocalProvider(providedValue, (Function2) ComposableLambdaKt.composableLambda(composer4, 316621272, true, new GridItemContent(gridItem, (GridSelection) this.$navState, (State) this.$items, 0)), composer4, 56);
                composer4.endReplaceableGroup();
                return Unit.INSTANCE;
        }
    }
}
