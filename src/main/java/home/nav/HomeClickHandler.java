/*
 * Packs many zero-argument click actions into one class, and the index given at construction picks
 * which branch invoke runs. Some branches ask the view model's activity holder to open a screen.
 * Others launch loader coroutines in the view model scope, and index 10 resets the content state
 * before a forced birthday reload. Branches that need the holder do nothing when it is null, and
 * any index outside 0 to 10 is a no-op.
 */
package home.nav;

import base.BaseViewModel;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.ViewModelKt;

import app.calendar.loaders.ActivityHolder;
import app.calendar.loaders.BirthdayLoader;
import app.calendar.loaders.FestivalLoader;
import app.calendar.loaders.Failed;
import app.calendar.loaders.Idle;
import app.calendar.loaders.Loaded;
import app.calendar.loaders.Main2ViewModel;
import app.calendar.loaders.ReminderViewModel;
import app.calendar.loaders.YearLoader;

import com.velrobex.yunocalendar.revamp.ui.discoverylist.DiscoveryListActivity;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;

import discovery.DiscoveryListCompanion;

import java.util.Calendar;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Each instance is fixed to one branch; HomeComposable creates indices 0 to 5 for the home
 * screen's buttons.
 */
public final class HomeClickHandler extends Lambda implements Function0 {
    public final int index;
    public final Main2ViewModel viewModel;

    public HomeClickHandler(Main2ViewModel viewModel, int index) {
        super(0);
        this.index = index;
        this.viewModel = viewModel;
    }

    /** The discover page's handlers (8–11) get the main view model as its base. */
    public HomeClickHandler(ReminderViewModel viewModel, int index) {
        this((Main2ViewModel) viewModel, index);
    }

    /**
     * Dispatches on the index and always returns Unit, so callers cannot tell whether the action
     * ran or was skipped because the holder was missing.
     */
    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0: {
                BaseViewModel state = this.viewModel;
                ActivityHolder activityHolder = (ActivityHolder) state.holder;
                // The click is logged first and the festival list opened second; the holder is
                // read again and rechecked before each step.
                if (activityHolder != null) {
                    ((BaseComposeActivity) activityHolder).logEvent("onViewAllFestivalsClick", "Home Screen");
                }
                ActivityHolder activityHolder2 = (ActivityHolder) state.holder;
                if (activityHolder2 != null) {
                    ((Main2Activity) activityHolder2).openFestivalList();
                }
                return Unit.INSTANCE;
            }
            case 1: {
                BaseViewModel state = this.viewModel;
                state.getClass();
                final Calendar calendar = Calendar.getInstance();
                ActivityHolder activityHolder3 = (ActivityHolder) state.holder;
                if (activityHolder3 != null) {
                    // Calendar fields come from a fresh instance, so the date is today's at click
                    // time; MONTH is zero-based, hence the +1, so March (2) is passed as 3.
                    int year = calendar.get(1);
                    int month = calendar.get(2) + 1;
                    int day = calendar.get(5);
                    Main2Activity mainActivity = (Main2Activity) activityHolder3;
                    mainActivity.openDay(year, month, day);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Main2ViewModel vm = this.viewModel;
                vm.getClass();
                // Fire-and-forget: the FestivalLoader coroutine runs in the view model scope and
                // is cancelled with it, and the click returns before it finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new FestivalLoader(vm, null));
                return Unit.INSTANCE;
            }
            case 3: {
                Main2ViewModel vm = this.viewModel;
                vm.getClass();
                // Same pattern as index 2, but with BirthdayLoader.
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BirthdayLoader(vm, null));
                return Unit.INSTANCE;
            }
            case 4: {
                BaseViewModel state = this.viewModel;
                state.getClass();
                final Calendar calendar = Calendar.getInstance();
                ActivityHolder activityHolder2 = (ActivityHolder) state.holder;
                if (activityHolder2 != null) {
                    int year = calendar.get(1);
                    // Opens the current month using the one-based month, as index 1 does for the
                    // day.
                    int month = calendar.get(2) + 1;
                    Main2Activity mainActivity = (Main2Activity) activityHolder2;
                    mainActivity.openMonth(year, month);
                }
                return Unit.INSTANCE;
            }
            case 5: {
                Main2ViewModel vm = this.viewModel;
                vm.getClass();
                final Calendar calendar = Calendar.getInstance();
                // Unlike indices 1 and 4, the month reaches YearLoader zero-based, so March
                // arrives as 2.
                final int month = calendar.get(2);
                final int year2 = calendar.get(1);
                BuildersKt.launch(ViewModelKt.getViewModelScope(vm), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new YearLoader(month, year2, vm, null));
                return Unit.INSTANCE;
            }
            case 6: {
                // Indices 6 and 7 delegate straight to the view model with the flag set to true.
                this.viewModel.updateYearRange(true);
                return Unit.INSTANCE;
            }
            case 7: {
                this.viewModel.loadFestivals(true);
                return Unit.INSTANCE;
            }
            case 8: {
                ActivityHolder activityHolder = (ActivityHolder) this.viewModel.holder;
                if (activityHolder != null) {
                    Main2Activity activity = (Main2Activity) activityHolder;
                    DiscoveryListActivity.Companion.getClass();
                    // Starts the discovery list from the main activity with a null second
                    // argument.
                    DiscoveryListCompanion.start(activity, null);
                }
                return Unit.INSTANCE;
            }
            case 9: {
                ActivityHolder activityHolder = (ActivityHolder) this.viewModel.holder;
                // Hands a fixed web address to the system as an ACTION_VIEW intent.
                if (activityHolder != null) {
                    ((Main2Activity) activityHolder).startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://partners.example/signup")));
                }
                return Unit.INSTANCE;
            }
            case 10: {
                final Main2ViewModel vm = this.viewModel;
                final MutableStateFlow stateFlow = vm.contentState;

                // Reset a finished or failed state back to idle before refreshing
                if (!(stateFlow.getValue() instanceof Loaded)) {
                    stateFlow.getValue();
                    // Any state other than Loaded or Failed, such as one still in progress, is
                    // left unchanged.
                    if (stateFlow.getValue() instanceof Failed) {
                        stateFlow.setValue(Idle.INSTANCE);
                    }
                } else {
                    stateFlow.setValue(Idle.INSTANCE);
                }
                final Boolean valueOf = Boolean.TRUE;
                // refreshRequested is set to true before loadBirthdays(true) is called, so the
                // flag is already raised when the load starts.
                vm.refreshRequested.setValue(valueOf);
                vm.loadBirthdays(true);
                return Unit.INSTANCE;
            }
            default: {
                // Indices without a branch, including 11, end here and do nothing.
                this.viewModel.getClass();
                return Unit.INSTANCE;
            }
        }
    }
}
