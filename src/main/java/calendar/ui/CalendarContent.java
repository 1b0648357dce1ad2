package calendar.ui;

import G.i0_2;

import Z.Q0_2;

import ads.ForwardingLambda;
import ads.InteractiveActionLambda;
import ads.LabelContentLambda;
import ads.MergedCallbackLambda;

import androidx.compose.material3.O0_2;
import androidx.compose.material3.r0_2;
import androidx.compose.material3.s0_2;
import androidx.compose.material3.v1_2;

import app.calendar.flows.PagerFlowLambda;
import app.calendar.loaders.ActivityHolder;
import app.calendar.loaders.Main2ViewModel;
import app.calendar.loaders.MainActionLambda;
import app.calendar.loaders.MainBottomSheetLambda;
import app.calendar.loaders.MainContentLambda;
import app.calendar.loaders.MainDestinationListener;
import app.calendar.loaders.MainEffectLambda;
import app.calendar.loaders.MainSideEffectLambda;

import constraints.ArrowConstraints;
import constraints.ButtonConstraintLambda;

import handlers.OverlayHandler;

import overlay.OverlayUiState;

import screens.OverlayScreenKt;

import settings.CalendarSettings;

import tabs.HomeTab;
import tabs.HomeTabs;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Four composable bodies share this class. Each constructor fixes $r8$classId and stores its
 * arguments in the same generic fields, so what a field holds depends on the constructor. owner is
 * a view model for 0 and 2, the pager UI state for 1, and a layout scope for 3. The casts in
 * invoke rely on that pairing.
 */
public final class CalendarContent extends Lambda implements Function2 {
    // Selects which of the merged composable bodies this instance draws.
    public final int $r8$classId;
    public final Object owner;
    public final Object source;
    public final boolean primaryFlag;
    public final boolean secondaryFlag;
    public final Object altAction;
    public final Object value;
    public final Object action;
    public final Object altValue;
    public final Object content;

    /**
     * Body 0. source is the page state. value, action and altValue are the month-controls,
     * calendar and UI states, read fresh on each pass. altAction is the ActivityHolder and content
     * is the page-change callback.
     */
    public CalendarContent(InteractivePagerViewModel viewModel, Q0_2 pageState, boolean primaryFlag, boolean secondaryFlag, ActivityHolder activityHolder, Q0_2 monthControlsState, Q0_2 calendarState, Q0_2 uiState, zg.y_2 pageChange) {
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
        super(2);
    }

    /**
     * Body 3, drawn by the default branch. primaryFlag hides both arrows and secondaryFlag picks
     * the compact icon-only arrows. A null startLabel or endLabel leaves that arrow out. source is
     * the centre button's click handler, and action and altAction are the left and right arrow
     * handlers.
     */
    public CalendarContent(m1.o_2 layoutScope, Function0 onBack, Function0 onButtonClick, boolean hideArrows, String startLabel, boolean compact, Function0 onStartClick, String endLabel, Function0 onEndClick, String buttonLabel) {
        this.$r8$classId = 3;
        this.owner = layoutScope;
        this.source = onButtonClick;
        this.primaryFlag = hideArrows;
        this.value = startLabel;
        this.secondaryFlag = compact;
        this.action = onStartClick;
        this.altValue = endLabel;
        this.altAction = onEndClick;
        this.content = buttonLabel;
        super(2);
    }

    /**
     * Body 2. value is the back action used by the overlay branch, and action is the overlay
     * handler. altValue, altAction and content reach only the main content, which is drawn while
     * the overlay is hidden.
     */
    public CalendarContent(Main2ViewModel viewModel, B2.G_2 navController, Function0 backAction, boolean primaryFlag, OverlayHandler overlayHandler, Function0 secondaryAction, yg.p_2 contentAction, Function2 contentCallback, boolean secondaryFlag) {
        this.$r8$classId = 2;
        this.owner = viewModel;
        this.source = navController;
        this.value = backAction;
        this.primaryFlag = primaryFlag;
        this.action = overlayHandler;
        this.altValue = secondaryAction;
        this.altAction = contentAction;
        this.content = contentCallback;
        this.secondaryFlag = secondaryFlag;
        super(2);
    }

    /**
     * Body 1. owner must be an InteractivePagerLoadedState at draw time, because invoke reads its
     * data directly. source is called on every pass to get the current CalendarSettings.
     */
    public CalendarContent(InteractivePagerUiState uiState, Function0 settingsSupplier, boolean primaryFlag, boolean secondaryFlag, Function0 pagerAction, Yh.F_2 scope, J.D_2 listState, zg.y_2 pageChange, zg.y_2 longClick) {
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
        super(2);
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every branch draws only when ($changed & 11) != 2 or H() returns false. Otherwise it
        // calls X() and draws nothing. For example, $changed 3 always draws, while $changed 2
        // skips when H() is true.
        switch (this.$r8$classId) {
            case 0: {
                Z.o_2 composed = (Z.o_2) p0;
                int $changed = ((Number) p1).intValue();
                if ((($changed & 11) != 2) || !composed.H()) {
                    // The three states are read on every pass, so a change to any of them reaches
                    // the pager on the next pass.
                    InteractivePagerCalendarMonthControlsUiData monthControlsUiData = (InteractivePagerCalendarMonthControlsUiData) ((Q0_2) this.value).getValue();
                    InteractivePagerCalendarUiData calendarUiData = (InteractivePagerCalendarUiData) ((Q0_2) this.action).getValue();
                    InteractivePagerUiState interactivePagerUiState = (InteractivePagerUiState) ((Q0_2) this.altValue).getValue();
                    InteractivePagerViewModel viewModel = (InteractivePagerViewModel) this.owner;
                    InteractiveActionLambda interactiveActionLambda = new InteractiveActionLambda(1, viewModel, InteractivePagerViewModel.class, "onPagerCurrentPageChanged", "onPagerCurrentPageChanged(I)V", 0, 5);
                    composed.d0(1826959401);
                    Q0_2 pageState = (Q0_2) this.source;
                    boolean changed = composed.f(pageState);
                    // The stored PagerFlowLambda is reused across passes. It is rebuilt only when
                    // f reports a different pageState or S() returns Z.k.a, so daysFlow keeps
                    // following the current page state.
                    Object it = composed.S();
                    if (changed || it == Z.k.a) {
                        it = new PagerFlowLambda(pageState, 1);
                        composed.n0(it);
                    }
                    Function0 daysFlow = (Function0) it;
                    composed.s(false);
                    PagerChangeLambda pagerChangeLambda = new PagerChangeLambda((zg.y_2) this.content, 0);
                    InteractivePagerSelectionLambda interactivePagerSelectionLambda = InteractivePagerSelectionLambda.DEFAULT;
                    InteractivePagerViewModel viewModel2 = (InteractivePagerViewModel) this.owner;
                    MergedCallbackLambda mergedCallbackLambda = new MergedCallbackLambda(8, viewModel2, pageState);
                    android.support.v4.media.a_2.f(monthControlsUiData, calendarUiData, interactivePagerUiState, daysFlow, pagerChangeLambda, interactiveActionLambda, interactivePagerSelectionLambda, mergedCallbackLambda, new PagerViewModelLambda(viewModel2, 1), this.primaryFlag, this.secondaryFlag, (ActivityHolder) this.altAction, composed, 1572864, 0, 0);
                    break;
                } else {
                    composed.X();
                    break;
                }
            }
            case 1: {
                Z.o_2 composed = (Z.o_2) p0;
                int $changed = ((Number) p1).intValue();
                if ((($changed & 11) != 2) || !composed.H()) {
                    l0.r_2 modifier = androidx.compose.foundation.layout.c_2.t(androidx.compose.foundation.layout.c_2.e(l0.o_2.b, 1.0f));
                    l0.r_2 modifier2 = androidx.compose.foundation.layout.a_2.l(modifier, 8, 8);
                    InteractivePagerUiState interactivePagerUiState = (InteractivePagerUiState) this.owner;
                    // The cast throws ClassCastException for any other UI state subtype, so this
                    // body must only be built for the loaded state.
                    InteractivePagerData pagerData = ((InteractivePagerLoadedState) interactivePagerUiState).data;
                    int currentPage = pagerData.currentPage;
                    PagerStateLambda firstStateLambda = new PagerStateLambda(interactivePagerUiState, 0);
                    PagerStateLambda secondStateLambda = new PagerStateLambda(interactivePagerUiState, 1);
                    Function0 pagerAction = (Function0) this.value;
                    Yh.F_2 scope = (Yh.F_2) this.action;
                    J.D_2 listState = (J.D_2) this.altValue;
                    PagerScrollLambda firstScrollLambda = new PagerScrollLambda(pagerAction, scope, listState, interactivePagerUiState, 0);
                    PagerScrollLambda secondScrollLambda = new PagerScrollLambda(pagerAction, scope, listState, interactivePagerUiState, 1);
                    PagerChangeLambda pagerChangeLambda = new PagerChangeLambda((zg.y_2) this.content, 2);
                    MergedCallbackLambda mergedCallbackLambda = new MergedCallbackLambda(9, interactivePagerUiState, (zg.y_2) this.altAction);
                    // Invoked on every pass, not cached, so settings changes show without
                    // rebuilding this instance.
                    CalendarSettings settings = (CalendarSettings) ((Function0) this.source).invoke();
                    android.support.v4.media.a_2.e(modifier2, currentPage, pagerData.pages, firstStateLambda, secondStateLambda, pagerData.selection, pagerData.selectionState, firstScrollLambda, secondScrollLambda, pagerChangeLambda, mergedCallbackLambda, settings, this.primaryFlag, this.secondaryFlag, composed, 0, 0, 0);
                    break;
                } else {
                    composed.X();
                    break;
                }
            }
            case 2: {
                Z.o_2 composed = (Z.o_2) p0;
                int $changed = ((Number) p1).intValue();
                Unit unit = Unit.INSTANCE;
                if ((($changed & 11) != 2) || !composed.H()) {
                    composed.d0(-893455454);
                    // The tab list is built only when S() returns Z.k.a, then stored with n0 and
                    // reused. Its order is MONTHS then YEARS.
                    Object it = composed.S();
                    Z.O_2 empty = Z.k.a;
                    if (it == empty) {
                        HomeTabs.Companion.getClass();
                        ArrayList list = new ArrayList<>();
                        it = list;
                        list.add(HomeTab.MONTHS);
                        list.add(HomeTab.YEARS);
                        composed.n0(it);
                    }
                    List tabs = (List) it;
                    composed.s(false);
                    r0_2 state = v1_2.e(composed);
                    Object composition = composed.S();
                    Yh.F_2 scope = ((Z.v_2) (composition == empty
                            ? com.google.android.gms.internal.play_billing.a_2.k(Z.c_2.F(composed), composed) : composition)).a;
                    composed.d0(-893449351);
                    // Loading starts false and the active route starts as "home". Both are created
                    // once and kept across passes, and MainDestinationListener is given both.
                    Object loading = composed.S();
                    Z.O_2 policy = Z.O_2.f;
                    if (loading == empty) {
                        loading = Z.c_2.U(Boolean.FALSE, policy);
                        composed.n0(loading);
                    }
                    Z.V _isLoading = (Z.V) loading;
                    composed.s(false);
                    composed.d0(-893447354);
                    Object route = composed.S();
                    if (route == empty) {
                        route = Z.c_2.U("home", policy);
                        composed.n0(route);
                    }
                    Z.V activeRoutePattern = (Z.V) route;
                    composed.s(false);
                    Main2ViewModel viewModel = (Main2ViewModel) this.owner;
                    Q0_2 overlayState = S3.d_2.B(viewModel.overlayStateFlow(), viewModel.initialOverlayState(), composed, 8);
                    s0_2 drawerValue = (s0_2) state.a.f.getValue();
                    s0_2 closed = s0_2.Closed;
                    boolean enabled = true;
                    // navController.u is set on every pass before y(), so it is true exactly while
                    // the drawer is Closed.
                    boolean drawerClosed = drawerValue == closed;
                    B2.G_2 navController = (B2.G_2) this.source;
                    navController.u = drawerClosed;
                    navController.y();
                    navController.b(new MainDestinationListener(viewModel, activeRoutePattern, _isLoading));
                    Z.V contentState = S3.d_2.D(viewModel.contentState, composed);
                    Z.V contentExtraState = S3.d_2.D(viewModel.contentExtraState, composed);
                    Z.V menuItems = S3.d_2.B(viewModel.menuItems, null, composed, 56);
                    Z.V menuState = S3.d_2.D(viewModel.menuState, composed);
                    Z.V eventsState = S3.d_2.D(viewModel.eventsState, composed);
                    Z.V holidaysState = S3.d_2.D(viewModel.holidaysState, composed);
                    Z.V settingsState = S3.d_2.D(viewModel.settingsState, composed);
                    Z.V optionsState = S3.d_2.D(viewModel.optionsState, composed);
                    // While overlayVisible is true, the overlay screen replaces the drawer and
                    // main content entirely.
                    if (!(Boolean) S3.d_2.D(viewModel.overlayVisible, composed).getValue()) {
                        composed.d0(-1924067767);
                        // The first argument is false only when the drawer is not Open and the
                        // route is not "home". For example, drawer Closed on another route gives
                        // false, while drawer Open on any route gives true.
                        S3.a_2.a((s0_2) state.a.f.getValue() != s0_2.Open && !Intrinsics.areEqual((String) activeRoutePattern.getValue(), "home")
                                ? false : enabled, new MainSideEffectLambda(state, scope, viewModel), composed, 0, 0);
                        Object effectComposition = composed.S();
                        Yh.F_2 effectScope = ((Z.v_2) (effectComposition == empty
                                ? com.google.android.gms.internal.play_billing.a_2.k(Z.c_2.F(composed), composed) : effectComposition)).a;
                        boolean isLoading = (Boolean) _isLoading.getValue();
                        Main2ViewModel sheetViewModel = (Main2ViewModel) this.owner;
                        // The bottom sheet and the main content share effectScope, the drawer
                        // state and the loading flag.
                        h0.a_2 sheetContent = h0.b_2.d(1221052442, composed, new MainBottomSheetLambda(sheetViewModel, _isLoading, menuItems, menuState, effectScope, state, 0));
                        Function2 contentCallback = (Function2) this.content;
                        boolean secondaryFlag = this.secondaryFlag;
                        Main2ViewModel contentViewModel = (Main2ViewModel) this.owner;
                        boolean primaryFlag = this.primaryFlag;
                        B2.G_2 contentNavController = (B2.G_2) this.source;
                        Function0 backAction = (Function0) this.value;
                        Function0 secondaryAction = (Function0) this.altValue;
                        yg.p_2 contentAction = (yg.p_2) this.altAction;
                        v1_2.c(sheetContent, null, state, isLoading, 0L,
                                h0.b_2.d(-1184671691, composed,
                                new MainContentLambda(contentViewModel, contentState, _isLoading, effectScope, state, eventsState, holidaysState, activeRoutePattern, settingsState, optionsState, primaryFlag, contentNavController, tabs, backAction, secondaryAction, contentAction, contentCallback, secondaryFlag,
                                contentExtraState)), composed, 196614, 18);
                        composed.s(false);
                    } else {
                        composed.d0(-1913823104);
                        composed.d0(-893020025);
                        Function0 backAction = (Function0) this.value;
                        // The ForwardingLambda is kept until backAction differs from the stored
                        // one, then rebuilt around the new action.
                        boolean changed = composed.f(backAction);
                        Object callback = composed.S();
                        if (changed || callback == empty) {
                            callback = new ForwardingLambda(6, backAction);
                            composed.n0(callback);
                        }
                        Function0 onBack = (Function0) callback;
                        composed.s(false);
                        // In the overlay branch the first argument is always true, unlike the
                        // condition used in the main branch.
                        S3.a_2.a(true, onBack, composed, 6, 0);
                        S3.f_2.i(unit, null, new MainEffectLambda(viewModel, 0), composed, 6, 2);
                        OverlayUiState overlayUiState = (OverlayUiState) overlayState.getValue();
                        MainActionLambda firstAction = new MainActionLambda(viewModel, 22);
                        MainActionLambda secondAction = new MainActionLambda(viewModel, 23);
                        MainActionLambda thirdAction = new MainActionLambda(viewModel, 24);
                        OverlayHandler overlayHandler = (OverlayHandler) this.action;
                        OverlayScreenKt.OverlayScreen(overlayUiState, this.primaryFlag, overlayHandler, firstAction, secondAction, thirdAction, composed, 512);
                        composed.s(false);
                    }
                    break;
                } else {
                    composed.X();
                    break;
                }
            }
            default: {
                Z.o_2 composed = (Z.o_2) p0;
                int $changed = ((Number) p1).intValue();
                // This is the same skip test as in the other branches: ((x & 11) ^ 2) != 0 holds
                // exactly when (x & 11) != 2.
                if ((($changed & 11) ^ 2) != 0 || !composed.H()) {
                    // Two navigation arrow boxes and an action button, placed with constraint references.
                    m1.o_2 layoutScope = (m1.o_2) this.owner;
                    layoutScope.getClass();
                    layoutScope.d();
                    composed.d0(1255876323);
                    m1.o_2 references = (m1.o_2) layoutScope.c().b;
                    m1.g_2 startRef = references.b();
                    m1.g_2 endRef = references.b();
                    m1.g_2 buttonRef = references.b();
                    l0.o_2 modifierCompanion = l0.o_2.b;
                    l0.r_2 startModifier = m1.o_2.a(modifierCompanion, startRef, ArrowConstraints.START);
                    l0.i_2 alignment = l0.b_2.e;
                    I0.M_2 measurePolicy = G.p_2.e(alignment, false);
                    int compositeKeyHash = composed.P;
                    Z.d0_2 localMap = composed.m();
                    l0.r_2 materializedModifier = l0.a_2.d(composed, startModifier);
                    K0.k.c0.getClass();
                    K0.i_2 nodeFactory = K0.j_2.b;
                    // When the applier is not a Z.d_2, Z.c_2.O() is called, and throw null then
                    // raises NullPointerException if that call returns.
                    boolean validApplier = composed.a instanceof Z.d_2;
                    if (!validApplier) {
                        Z.c_2.O();
                        throw null;
                    }
                    composed.h0();
                    // O selects between l(nodeFactory) and q0(). The same choice repeats for the
                    // end box.
                    if (composed.O) {
                        composed.l(nodeFactory);
                    } else {
                        composed.q0();
                    }
                    K0.h_2 setMeasurePolicy = K0.j_2.g;
                    Z.c_2.d0(composed, measurePolicy, setMeasurePolicy);
                    K0.h_2 setLocalMap = K0.j_2.f;
                    Z.c_2.d0(composed, localMap, setLocalMap);
                    K0.h_2 setKeyHash = K0.j_2.j;
                    // The key hash is written only when O is true or the value from S() differs
                    // from compositeKeyHash.
                    if (composed.O || !Intrinsics.areEqual(composed.S(), Integer.valueOf(compositeKeyHash))) {
                        x.c_2.g(compositeKeyHash, composed, compositeKeyHash, setKeyHash);
                    }
                    K0.h_2 setModifier = K0.j_2.d;
                    Z.c_2.d0(composed, materializedModifier, setModifier);
                    boolean hideArrows = this.primaryFlag;
                    boolean compact = this.secondaryFlag;
                    // The start arrow needs both hideArrows false and a non-null label. Compact
                    // mode passes null text so only the icon shows, and uses the 36 size call
                    // instead of the wrap call.
                    if (!hideArrows) {
                        String startLabel = (String) this.value;
                        if (startLabel != null) {
                            l0.r_2 startButtonModifier;
                            if (compact) {
                                startButtonModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), 36);
                            } else {
                                startButtonModifier = androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), null, 3);
                            }
                            String text = compact ? null : startLabel;
                            S3.d_2.i(startButtonModifier, false, null, v8.b_2.K(), text, "Navigate Left", null, null, null, null, 0L, (Function0) this.action, composed, 196608, 0, 1990);
                        }
                    }
                    composed.s(true);
                    // The end box is emitted even when its arrow is hidden, so endRef, like
                    // startRef, always has a box for the button constraints to attach to.
                    l0.r_2 endModifier = androidx.compose.foundation.layout.c_2.t(m1.o_2.a(modifierCompanion, endRef, ArrowConstraints.END));
                    I0.M_2 endMeasurePolicy = G.p_2.e(alignment, false);
                    int endKeyHash = composed.P;
                    Z.d0_2 endLocalMap = composed.m();
                    l0.r_2 endMaterializedModifier = l0.a_2.d(composed, endModifier);
                    if (!validApplier) {
                        Z.c_2.O();
                        throw null;
                    }
                    composed.h0();
                    if (composed.O) {
                        composed.l(nodeFactory);
                    } else {
                        composed.q0();
                    }
                    Z.c_2.d0(composed, endMeasurePolicy, setMeasurePolicy);
                    Z.c_2.d0(composed, endLocalMap, setLocalMap);
                    if (composed.O || !Intrinsics.areEqual(composed.S(), Integer.valueOf(endKeyHash))) {
                        x.c_2.g(endKeyHash, composed, endKeyHash, setKeyHash);
                    }
                    Z.c_2.d0(composed, endMaterializedModifier, setModifier);
                    if (!hideArrows) {
                        String endLabel = (String) this.altValue;
                        if (endLabel != null) {
                            l0.r_2 endButtonModifier = compact
                                    ? androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), 36)
                                    : androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), null, 3);
                            // Only the end arrow passes Rtl as its layout-direction argument. The
                            // start arrow passes null.
                            h1.k layoutDirectionOverride = h1.k.Rtl;
                            String text = compact ? null : endLabel;
                            S3.d_2.i(endButtonModifier, false, layoutDirectionOverride, Bg.a_2.C(), text, "Navigate Right", null, null, null, null, 0L, (Function0) this.altAction, composed, 196992, 0, 1986);
                        }
                    }
                    composed.s(true);
                    composed.d0(733345157);
                    // The bitwise | makes both f calls run on every pass. With ||, the second call
                    // would be skipped whenever the first reports a change.
                    boolean refsChanged = composed.f(startRef) | composed.f(endRef);
                    Object it = composed.S();
                    if (refsChanged || it == Z.k.a) {
                        // The lambda is rebuilt when either reference changes, so the button's
                        // constraints always point at the current arrow boxes.
                        it = new ButtonConstraintLambda(startRef, endRef, 1);
                        composed.n0(it);
                    }
                    Function1 buttonConstraints = (Function1) it;
                    composed.s(false);
                    l0.r_2 buttonModifier = m1.o_2.a(modifierCompanion, buttonRef, buttonConstraints);
                    i0_2 contentPadding = androidx.compose.material3.O_2.c;
                    androidx.compose.material3.S_2 elevation = androidx.compose.material3.O_2.b(ne.c_2.d(composed), 0, composed, 28);
                    androidx.compose.material3.N_2 colors = androidx.compose.material3.O_2.a(com.google.common.util.concurrent.p_2.D(2131099732, composed), com.google.common.util.concurrent.p_2.D(2131100853, composed), 0L, composed, 12);
                    M.d_2 shape = M.e_2.a;
                    String buttonLabel = (String) this.content;
                    h0.a_2 buttonContent = h0.b_2.d(1529791026, composed, new LabelContentLambda(buttonLabel, 3));
                    // The centre button's click goes to source, and its text comes from
                    // buttonLabel via LabelContentLambda.
                    O0_2.a((Function0) this.source, buttonModifier, false, shape, colors, elevation, null, contentPadding, null, buttonContent, composed, 805306368, 324);
                    composed.s(false);
                    break;
                } else {
                    composed.X();
                    break;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
