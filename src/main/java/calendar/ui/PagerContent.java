/*
 * Keeps the interactive pager's two composable bodies in one two-argument function class, chosen
 * by the id each constructor sets. Body 0 reads the month controls, calendar data and pager
 * states, remembers a days-flow lambda keyed on the page state, and passes these with view-model
 * callbacks to a_2.f. Body 1 needs a loaded pager state: it builds state, scroll and change
 * lambdas over it, reads the settings from a supplier, and passes the page data to a_2.e. Each
 * call takes the Composer and the $changed mask as its two arguments and returns Unit.
 */
package calendar.ui;

import ads.InteractiveActionLambda;
import ads.MergedCallbackLambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;

import app.calendar.flows.PagerFlowLambda;
import app.calendar.loaders.ActivityHolder;





import settings.CalendarSettings;



import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.internal.Ref;

/**
 * The interactive pager's two composable bodies, which R8 had merged into CalendarContent. Each
 * constructor fixes $r8$classId and stores its arguments in the same generic fields, so what a
 * field holds depends on the constructor. owner is a view model for 0 and the pager UI state for 1.
 * The casts in invoke rely on that pairing.
 */
public final class PagerContent extends Lambda implements Function2 {
    // Selects which of the merged composable bodies this instance draws.
    public final int $r8$classId;
    public final Object owner;
    /**
     * Id 0: the page State handed to PagerFlowLambda and MergedCallbackLambda; id 1: the supplier
     * called on each draw for the CalendarSettings.
     */
    public final Object source;
    /**
     * Both bodies pass primaryFlag and secondaryFlag unchanged as the boolean arguments of their
     * draw call.
     */
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    /**
     * Id 0: the ActivityHolder for a_2.f; id 1: the long-click ObjectRef given to
     * MergedCallbackLambda kind 9.
     */
    public final Object altAction;
    /**
     * Id 0: the State of the month controls data; id 1: the pager action shared by both scroll
     * lambdas.
     */
    public final Object value;
    /**
     * Id 0: the State of the calendar data; id 1: the CoroutineScope the scroll lambdas receive.
     */
    public final Object action;
    /**
     * Id 0: the State of the pager UI state; id 1: the list state of the scroll lambdas.
     */
    public final Object altValue;
    /**
     * Both ids: the page-change ObjectRef, wrapped in PagerChangeLambda kind 0 for body 0 and kind
     * 2 for body 1.
     */
    public final Object content;

    public PagerContent(InteractivePagerViewModel viewModel, State pageState, boolean primaryFlag, boolean secondaryFlag, ActivityHolder activityHolder, State monthControlsState, State calendarState, State uiState, Ref.ObjectRef pageChange) {
        // The arity 2 matches the (Composer, $changed) pair that invoke reads.
        super(2);
        this.$r8$classId = 0;
        this.owner = viewModel;
        this.source = pageState;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.altAction = activityHolder;
        this.value = monthControlsState;
        this.action = calendarState;
        this.altValue = uiState;
        this.content = pageChange;
    }

    /**
     * Here pagerAction goes into value and longClick into altAction, not in parameter order; case
     * 1 reads them back from those fields, so the two must stay in step.
     */
    public PagerContent(InteractivePagerUiState uiState, Function0 settingsSupplier, boolean primaryFlag, boolean secondaryFlag, Function0 pagerAction, CoroutineScope scope, J.D_2 listState, Ref.ObjectRef pageChange, Ref.ObjectRef longClick) {
        super(2);
        this.$r8$classId = 1;
        this.owner = uiState;
        this.source = settingsSupplier;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
        this.value = pagerAction;
        this.action = scope;
        this.altValue = listState;
        this.content = pageChange;
        this.altAction = longClick;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every branch draws only when ($changed & 11) != 2 or getSkipping() returns false.
        // Otherwise it calls skipToGroupEnd() and draws nothing. For example, $changed 3 always
        // draws, while $changed 2 skips when getSkipping() is true.
        switch (this.$r8$classId) {
            case 0: {
                Composer composed = (Composer) p0;
                int $changed = ((Number) p1).intValue();
                if ((($changed & 11) != 2) || !composed.getSkipping()) {
                    // The three States are read during the draw, so Compose records the reads and
                    // recomposes this body when any of them changes.
                    InteractivePagerCalendarMonthControlsUiData monthControlsUiData = (InteractivePagerCalendarMonthControlsUiData) ((State) this.value).getValue();
                    InteractivePagerCalendarUiData calendarUiData = (InteractivePagerCalendarUiData) ((State) this.action).getValue();
                    InteractivePagerUiState interactivePagerUiState = (InteractivePagerUiState) ((State) this.altValue).getValue();
                    InteractivePagerViewModel viewModel = (InteractivePagerViewModel) this.owner;
                    // Hands the view model's onPagerCurrentPageChanged, which takes an int page
                    // index, on as a function reference.
                    InteractiveActionLambda interactiveActionLambda = new InteractiveActionLambda(1, viewModel, InteractivePagerViewModel.class, "onPagerCurrentPageChanged", "onPagerCurrentPageChanged(I)V", 0, 5);
                    // This group, closed by endReplaceGroup below, wraps only the remembered slot;
                    // the start and end must stay paired.
                    composed.startReplaceGroup(1826959401);
                    State pageState = (State) this.source;
                    boolean changed = composed.changed(pageState);
                    // The stored PagerFlowLambda is reused across passes. It is rebuilt only when
                    // changed reports a different pageState or rememberedValue() returns
                    // Composer.Empty, so daysFlow keeps following the current page state.
                    Object it = composed.rememberedValue();
                    if (changed || it == Composer.Companion.getEmpty()) {
                        it = new PagerFlowLambda(pageState, 1);
                        composed.updateRememberedValue(it);
                    }
                    Function0 daysFlow = (Function0) it;
                    composed.endReplaceGroup();
                    PagerChangeLambda pagerChangeLambda = new PagerChangeLambda((Ref.ObjectRef) this.content, 0);
                    InteractivePagerSelectionLambda interactivePagerSelectionLambda = InteractivePagerSelectionLambda.DEFAULT;
                    InteractivePagerViewModel viewModel2 = (InteractivePagerViewModel) this.owner;
                    // MergedCallbackLambda kind 8 pairs the view model with the page State, and
                    // PagerViewModelLambda kind 1 wraps the same view model.
                    MergedCallbackLambda mergedCallbackLambda = new MergedCallbackLambda(8, viewModel2, pageState);
                    android.support.v4.media.a_2.f(monthControlsUiData, calendarUiData, interactivePagerUiState, daysFlow, pagerChangeLambda, interactiveActionLambda, interactivePagerSelectionLambda, mergedCallbackLambda, new PagerViewModelLambda(viewModel2, 1), this.primaryFlag, this.secondaryFlag, (ActivityHolder) this.altAction, composed, 1572864, 0, 0);
                    break;
                } else {
                    // A skipped pass keeps what the group drew before instead of drawing again.
                    composed.skipToGroupEnd();
                    break;
                }
            }
            case 1: {
                Composer composed = (Composer) p0;
                int $changed = ((Number) p1).intValue();
                if ((($changed & 11) != 2) || !composed.getSkipping()) {
                    Modifier modifier = androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.e(Modifier.Companion, 1.0f));
                    Modifier modifier2 = androidx.compose.foundation.layout.a_2.l(modifier, 8, 8);
                    InteractivePagerUiState interactivePagerUiState = (InteractivePagerUiState) this.owner;
                    // A Loading or Error state fails this cast with ClassCastException, so body 1
                    // may only be built once the pages are loaded.
                    InteractivePagerData pagerData = ((InteractivePagerLoadedState) interactivePagerUiState).data;
                    int currentPage = pagerData.currentPage;
                    // The two state lambdas differ only in kind 0 and 1; the scroll lambdas below
                    // likewise share pagerAction, scope and list state and differ only in kind.
                    PagerStateLambda firstStateLambda = new PagerStateLambda(interactivePagerUiState, 0);
                    PagerStateLambda secondStateLambda = new PagerStateLambda(interactivePagerUiState, 1);
                    Function0 pagerAction = (Function0) this.value;
                    CoroutineScope scope = (CoroutineScope) this.action;
                    J.D_2 listState = (J.D_2) this.altValue;
                    PagerScrollLambda firstScrollLambda = new PagerScrollLambda(pagerAction, scope, listState, interactivePagerUiState, 0);
                    PagerScrollLambda secondScrollLambda = new PagerScrollLambda(pagerAction, scope, listState, interactivePagerUiState, 1);
                    PagerChangeLambda pagerChangeLambda = new PagerChangeLambda((Ref.ObjectRef) this.content, 2);
                    MergedCallbackLambda mergedCallbackLambda = new MergedCallbackLambda(9, interactivePagerUiState, (Ref.ObjectRef) this.altAction);
                    // The supplier is called on every draw rather than once at construction, so
                    // each pass uses whatever settings it returns at that moment.
                    CalendarSettings settings = (CalendarSettings) ((Function0) this.source).invoke();
                    android.support.v4.media.a_2.e(modifier2, currentPage, pagerData.pages, firstStateLambda, secondStateLambda, pagerData.selection, pagerData.selectionState, firstScrollLambda, secondScrollLambda, pagerChangeLambda, mergedCallbackLambda, settings, this.primaryFlag, this.secondaryFlag, composed, 0, 0, 0);
                    break;
                } else {
                    composed.skipToGroupEnd();
                    break;
                }
            }
        }
        // Both cases end here with Unit whether they drew or skipped; an id other than 0 or 1
        // draws nothing.
        return Unit.INSTANCE;
    }
}
