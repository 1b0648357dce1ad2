/*
 * Draws one of two composable screens, chosen by $r8$classId, each time it is invoked with a
 * Composer and a $changed int. Body 2 keeps a tab list, a drawer state, a coroutine scope, a
 * loading flag and a route string in remembered slots, then collects many view model flows. While
 * the view model's overlayVisible flow is false it hands all of that to v1_2.c through a drawer
 * sheet lambda and a main content lambda; otherwise it shows OverlayScreen behind a back handler
 * that is always enabled. Body 3 lays out a start arrow box, an end arrow box and a round button
 * by constraint references from the layout scope.
 */
package calendar.ui;

import com.velrobex.japancalendar.R;

import ads.ForwardingLambda;
import ads.LabelContentLambda;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonElevation;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.DrawerState;
import androidx.compose.material3.DrawerValue;
import androidx.compose.material3.NavigationDrawerKt;
import androidx.compose.material3.v1_2;
import androidx.compose.runtime.Applier;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.DisposableEffectScope;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.ColorResources_androidKt;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.navigation.NavHostController;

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


import tabs.HomeTab;
import tabs.HomeTabs;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.jvm.functions.Function4;

/**
 * Two composable bodies share this class (the pager's bodies 0 and 1 are PagerContent). Each
 * constructor fixes $r8$classId and stores its arguments in the same generic fields, so what a
 * field holds depends on the constructor. owner is a view model for 2 and a layout scope for 3.
 * The casts in invoke rely on that pairing.
 */
public final class CalendarContent extends Lambda implements Function2 {
    // Selects which of the merged composable bodies this instance draws.
    public final int $r8$classId;
    public final Object owner;
    /**
     * Holds the NavHostController for body 2 and the main button's click action for body 3.
     */
    public final Object source;
    /**
     * Passed to MainContentLambda and OverlayScreen in body 2; in body 3 it is hideArrows, and
     * true suppresses both arrow buttons while keeping their boxes.
     */
    public final boolean primaryFlag;
    /**
     * Forwarded to MainContentLambda in body 2; in body 3 it is compact, which drops the arrow
     * label text and switches the arrow button modifier.
     */
    public final boolean secondaryFlag;
    /**
     * Holds the Function4 content action for body 2 and the end arrow's click for body 3.
     */
    public final Object altAction;
    /**
     * Holds the back action for body 2 and the start arrow label for body 3; body 3 draws no start
     * button when it is null.
     */
    public final Object value;
    /**
     * Holds the OverlayHandler for body 2 and the start arrow's click for body 3.
     */
    public final Object action;
    /**
     * Holds the secondary action for body 2 and the end arrow label for body 3; body 3 draws no
     * end button when it is null.
     */
    public final Object altValue;
    /**
     * Holds the content callback for body 2 and the main button's label for body 3.
     */
    public final Object content;

    /**
     * Sets body 3, storing onButtonClick in source, the start pair in value and action, the end
     * pair in altValue and altAction, and the button label in content, which is where invoke reads
     * them back.
     */
    public CalendarContent(m1.o_2 layoutScope, Function0 onBack, Function0 onButtonClick, boolean hideArrows, String startLabel, boolean compact, Function0 onStartClick, String endLabel, Function0 onEndClick, String buttonLabel) {
        super(2);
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
    }

    /**
     * Sets body 2; invoke casts source back to NavHostController, action to OverlayHandler and
     * altAction to Function4, so the argument types here must not change without changing those
     * casts.
     */
    public CalendarContent(Main2ViewModel viewModel, NavHostController navController, Function0 backAction, boolean primaryFlag, OverlayHandler overlayHandler, Function0 secondaryAction, Function4 contentAction, Function2 contentCallback, boolean secondaryFlag) {
        super(2);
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
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every branch draws only when ($changed & 11) != 2 or getSkipping() returns false.
        // Otherwise it calls skipToGroupEnd() and draws nothing. For example, $changed 3 always
        // draws, while $changed 2 skips when getSkipping() is true.
        switch (this.$r8$classId) {
            case 2: {
                Composer composed = (Composer) p0;
                int $changed = ((Number) p1).intValue();
                Unit unit = Unit.INSTANCE;
                if ((($changed & 11) != 2) || !composed.getSkipping()) {
                    // Each startReplaceGroup is closed by an endReplaceGroup before the next
                    // remembered slot is read, so the slot order stays fixed across passes; an
                    // unbalanced pair would shift every later rememberedValue.
                    composed.startReplaceGroup(-893455454);
                    // The tab list is built only when rememberedValue() returns Composer.Empty,
                    // then stored with updateRememberedValue and reused. Its order is MONTHS then
                    // YEARS.
                    Object it = composed.rememberedValue();
                    Object empty = Composer.Companion.getEmpty();
                    if (it == empty) {
                        HomeTabs.Companion.getClass();
                        ArrayList list = new ArrayList<>();
                        it = list;
                        list.add(HomeTab.MONTHS);
                        list.add(HomeTab.YEARS);
                        composed.updateRememberedValue(it);
                    }
                    List tabs = (List) it;
                    composed.endReplaceGroup();
                    // The drawer starts Closed, which also makes the first call to
                    // enableOnBackPressed below pass true.
                    DrawerState state = NavigationDrawerKt.rememberDrawerState(DrawerValue.Closed, null, composed, 6, 2);
                    Object composition = composed.rememberedValue();
                    // On first composition the slot is empty, so a new composition scope is made
                    // and passed to a_2.k, whose result is cast to
                    // CompositionScopedCoroutineScopeCanceller; later passes read the stored
                    // object back and take its scope.
                    CoroutineScope scope = ((CompositionScopedCoroutineScopeCanceller) (composition == empty
                            ? com.google.android.gms.internal.play_billing.a_2.k(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composed), composed) : composition)).getCoroutineScope();
                    composed.startReplaceGroup(-893449351);
                    Object loading = composed.rememberedValue();
                    SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
                    // The loading flag starts as FALSE with structural equality, so writing the
                    // same Boolean again does not trigger a recomposition.
                    if (loading == empty) {
                        loading = SnapshotStateKt.mutableStateOf(Boolean.FALSE, policy);
                        composed.updateRememberedValue(loading);
                    }
                    MutableState _isLoading = (MutableState) loading;
                    composed.endReplaceGroup();
                    composed.startReplaceGroup(-893447354);
                    Object route = composed.rememberedValue();
                    // The route starts as "home"; MainDestinationListener receives this state and
                    // the back handler below compares against "home".
                    if (route == empty) {
                        route = SnapshotStateKt.mutableStateOf("home", policy);
                        composed.updateRememberedValue(route);
                    }
                    MutableState activeRoutePattern = (MutableState) route;
                    composed.endReplaceGroup();
                    Main2ViewModel viewModel = (Main2ViewModel) this.owner;
                    // Starts from initialOverlayState() until overlayStateFlow emits, so
                    // overlayState always has a value on the first pass.
                    State overlayState = SnapshotStateKt.collectAsState(viewModel.overlayStateFlow(), viewModel.initialOverlayState(), EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    DrawerValue drawerValue = state.getCurrentValue();
                    DrawerValue closed = DrawerValue.Closed;
                    boolean enabled = true;
                    // enableOnBackPressed is called on every pass, so the controller handles back
                    // presses exactly while the drawer is Closed.
                    boolean drawerClosed = drawerValue == closed;
                    NavHostController navController = (NavHostController) this.source;
                    navController.enableOnBackPressed(drawerClosed);
                    // Keyed on navController and viewModel, so the listener is removed and a new
                    // one added whenever either changes; dispose removes it when the composable
                    // leaves, which stops a listener from outliving the screen.
                    EffectsKt.DisposableEffect(navController, viewModel, new Function1<DisposableEffectScope, DisposableEffectResult>() {
                        @Override
                        public DisposableEffectResult invoke(DisposableEffectScope disposableScope) {
                            MainDestinationListener listener = new MainDestinationListener(viewModel, activeRoutePattern, _isLoading);
                            navController.addOnDestinationChangedListener(listener);
                            return new DisposableEffectResult() {
                                @Override
                                public void dispose() {
                                    navController.removeOnDestinationChangedListener(listener);
                                }
                            };
                        }
                    }, composed, 0);
                    // These states are read only by the lambdas built below, so each is collected
                    // on every pass, whichever branch runs.
                    State contentState = SnapshotStateKt.collectAsState(viewModel.contentState, EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    State contentExtraState = SnapshotStateKt.collectAsState(viewModel.contentExtraState, EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    // Unlike the others this collects with an explicit initial value of null, so
                    // menuItems can hold null until the flow emits.
                    State menuItems = SnapshotStateKt.collectAsState(viewModel.menuItems, null, EmptyCoroutineContext.INSTANCE, composed, 56, 0);
                    State menuState = SnapshotStateKt.collectAsState(viewModel.menuState, EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    State eventsState = SnapshotStateKt.collectAsState(viewModel.eventsState, EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    State holidaysState = SnapshotStateKt.collectAsState(viewModel.holidaysState, EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    State settingsState = SnapshotStateKt.collectAsState(viewModel.settingsState, EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    State optionsState = SnapshotStateKt.collectAsState(viewModel.optionsState, EmptyCoroutineContext.INSTANCE, composed, 8, 0);
                    // overlayVisible picks the branch: false shows the drawer layout, true shows
                    // the overlay screen.
                    if (!(Boolean) SnapshotStateKt.collectAsState(viewModel.overlayVisible, EmptyCoroutineContext.INSTANCE, composed, 8, 0).getValue()) {
                        composed.startReplaceGroup(-1924067767);
                        // Back handling here is on when the drawer is Open or the route equals
                        // "home". For example, drawer Closed with route "home" gives true, while
                        // drawer Closed with any other route gives false and leaves back presses
                        // to the nav controller.
                        BackHandlerKt.BackHandler(state.getCurrentValue() != DrawerValue.Open && !Intrinsics.areEqual((String) activeRoutePattern.getValue(), "home")
                                ? false : enabled, new MainSideEffectLambda(state, scope, viewModel), composed, 0, 0);
                        // This scope lives in its own slot inside the group, apart from the outer
                        // scope, and is the one captured by both the sheet and the content
                        // lambdas.
                        Object effectComposition = composed.rememberedValue();
                        CoroutineScope effectScope = ((CompositionScopedCoroutineScopeCanceller) (effectComposition == empty
                                ? com.google.android.gms.internal.play_billing.a_2.k(EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composed), composed) : effectComposition)).getCoroutineScope();
                        boolean isLoading = (Boolean) _isLoading.getValue();
                        Main2ViewModel sheetViewModel = (Main2ViewModel) this.owner;
                        // Remembered under a fixed key, so the same lambda object is reused across
                        // passes; it gets the loading flag, menu states, effectScope and drawer
                        // state.
                        Function2 sheetContent = ComposableLambdaKt.rememberComposableLambda(1221052442, true, new MainBottomSheetLambda(sheetViewModel, _isLoading, menuItems, menuState, effectScope, state, 0), composed, 54);
                        Function2 contentCallback = (Function2) this.content;
                        boolean secondaryFlag = this.secondaryFlag;
                        Main2ViewModel contentViewModel = (Main2ViewModel) this.owner;
                        boolean primaryFlag = this.primaryFlag;
                        NavHostController contentNavController = (NavHostController) this.source;
                        Function0 backAction = (Function0) this.value;
                        Function0 secondaryAction = (Function0) this.altValue;
                        Function4 contentAction = (Function4) this.altAction;
                        // Passes sheetContent, the drawer state and the current loading value to
                        // v1_2.c along with a remembered content lambda that captures every
                        // collected state, the route, the tab list and each stored callback from
                        // this instance.
                        v1_2.c(sheetContent, null, state, isLoading, 0L,
                                (Function2) ComposableLambdaKt.rememberComposableLambda(-1184671691, true, new MainContentLambda(contentViewModel, contentState, _isLoading, effectScope, state, eventsState, holidaysState, activeRoutePattern, settingsState, optionsState, primaryFlag, contentNavController, tabs, backAction, secondaryAction, contentAction, contentCallback, secondaryFlag,
                                contentExtraState), composed, 54), composed, 196614, 18);
                        composed.endReplaceGroup();
                    } else {
                        // Overlay branch: the back action, the back handler and the overlay screen
                        // below all read from the current instance.
                        composed.startReplaceGroup(-1913823104);
                        composed.startReplaceGroup(-893020025);
                        Function0 backAction = (Function0) this.value;
                        // The forwarding callback is rebuilt when backAction differs from the last
                        // pass or the slot is empty, so a back press always reaches the current
                        // backAction rather than an older one.
                        boolean changed = composed.changed(backAction);
                        Object callback = composed.rememberedValue();
                        if (changed || callback == empty) {
                            callback = new ForwardingLambda(6, backAction);
                            composed.updateRememberedValue(callback);
                        }
                        Function0 onBack = (Function0) callback;
                        composed.endReplaceGroup();
                        // Enabled is true, so every back press goes to onBack while the overlay is
                        // shown.
                        BackHandlerKt.BackHandler(true, onBack, composed, 6, 0);
                        S3.f_2.i(unit, null, new MainEffectLambda(viewModel, 0), composed, 6, 2);
                        OverlayUiState overlayUiState = (OverlayUiState) overlayState.getValue();
                        // The three actions differ only in the int passed with the view model, and
                        // they are handed to OverlayScreen in this order.
                        MainActionLambda firstAction = new MainActionLambda(viewModel, 22);
                        MainActionLambda secondAction = new MainActionLambda(viewModel, 23);
                        MainActionLambda thirdAction = new MainActionLambda(viewModel, 24);
                        OverlayHandler overlayHandler = (OverlayHandler) this.action;
                        // Receives the latest OverlayUiState, so each new overlay state emitted
                        // recomposes the screen with it.
                        OverlayScreenKt.OverlayScreen(overlayUiState, this.primaryFlag, overlayHandler, firstAction, secondAction, thirdAction, composed, 512);
                        composed.endReplaceGroup();
                    }
                    break;
                } else {
                    composed.skipToGroupEnd();
                    break;
                }
            }
            // Any $r8$classId other than 2 lands here; only the layout-scope constructor sets 3.
            default: {
                Composer composed = (Composer) p0;
                int $changed = ((Number) p1).intValue();
                // XOR with 2 is zero exactly when the masked value equals 2, so this is the same
                // skip test as body 2.
                if ((($changed & 11) ^ 2) != 0 || !composed.getSkipping()) {
                    // Two navigation arrow boxes and an action button, placed with constraint references.
                    m1.o_2 layoutScope = (m1.o_2) this.owner;
                    layoutScope.getClass();
                    layoutScope.d();
                    composed.startReplaceGroup(1255876323);
                    // b() is called three times on the same reference holder, and the results are
                    // kept as start, end and button references in that order.
                    m1.o_2 references = (m1.o_2) layoutScope.c().b;
                    m1.g_2 startRef = references.b();
                    m1.g_2 endRef = references.b();
                    m1.g_2 buttonRef = references.b();
                    Modifier modifierCompanion = Modifier.Companion;
                    // The start box is tied to startRef with ArrowConstraints.START; the button's
                    // constraints later refer to this same startRef.
                    Modifier startModifier = m1.o_2.a(modifierCompanion, startRef, ArrowConstraints.START);
                    Alignment alignment = Alignment.Companion.getCenter();
                    // One centered box policy is reused for both arrow boxes; the end box asks
                    // maybeCachedBoxMeasurePolicy again with the same arguments.
                    MeasurePolicy measurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
                    int compositeKeyHash = composed.getCompoundKeyHash();
                    CompositionLocalMap localMap = composed.getCurrentCompositionLocalMap();
                    Modifier materializedModifier = ComposedModifierKt.materializeModifier(composed, startModifier);
                    ComposeUiNode.Companion.getClass();
                    Function0 nodeFactory = ComposeUiNode.Companion.getConstructor();
                    // When the applier is not an Applier, invalidApplier() is called, and throw null
                    // then raises NullPointerException if that call returns.
                    boolean validApplier = composed.getApplier() instanceof Applier;
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    // Opens the start box node, closed by endNode after its optional button.
                    composed.startReusableNode();
                    // getInserting() selects between createNode(nodeFactory) and useNode(). The
                    // same choice repeats for the end box.
                    if (composed.getInserting()) {
                        composed.createNode(nodeFactory);
                    } else {
                        composed.useNode();
                    }
                    Function2 setMeasurePolicy = ComposeUiNode.Companion.getSetMeasurePolicy();
                    Z.c_2.d0(composed, measurePolicy, setMeasurePolicy);
                    Function2 setLocalMap = ComposeUiNode.Companion.getSetResolvedCompositionLocals();
                    Z.c_2.d0(composed, localMap, setLocalMap);
                    Function2 setKeyHash = ComposeUiNode.Companion.getSetCompositeKeyHash();
                    // The key hash is written only when getInserting() is true or the value from
                    // rememberedValue() differs from compositeKeyHash.
                    if (composed.getInserting() || !Intrinsics.areEqual(composed.rememberedValue(), Integer.valueOf(compositeKeyHash))) {
                        composed.updateRememberedValue(Integer.valueOf(compositeKeyHash));
                        composed.apply(Integer.valueOf(compositeKeyHash), setKeyHash);
                    }
                    Function2 setModifier = ComposeUiNode.Companion.getSetModifier();
                    Z.c_2.d0(composed, materializedModifier, setModifier);
                    boolean hideArrows = this.primaryFlag;
                    boolean compact = this.secondaryFlag;
                    // The start button appears only when hideArrows is false and startLabel is
                    // non-null; otherwise the box is still emitted, empty.
                    if (!hideArrows) {
                        String startLabel = (String) this.value;
                        if (startLabel != null) {
                            Modifier startButtonModifier;
                            if (compact) {
                                // Compact mode passes the padded modifier to c_2.n with 36;
                                // otherwise it goes to c_2.u, and the same split is repeated for
                                // the end button.
                                startButtonModifier = androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), 36);
                            } else {
                                startButtonModifier = androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), null, 3);
                            }
                            // In compact mode the visible text is null while the "Navigate Left"
                            // string is still passed.
                            String text = compact ? null : startLabel;
                            // Clicking this button runs the start click stored in action.
                            S3.d_2.i(startButtonModifier, false, null, v8.b_2.K(), text, "Navigate Left", null, null, null, null, 0L, (Function0) this.action, composed, 196608, 0, 1990);
                        }
                    }
                    composed.endNode();
                    // The end box's modifier is also wrapped by c_2.t, which the start box
                    // modifier is not.
                    Modifier endModifier = androidx.compose.foundation.layout.c_2.t(m1.o_2.a(modifierCompanion, endRef, ArrowConstraints.END));
                    MeasurePolicy endMeasurePolicy = BoxKt.maybeCachedBoxMeasurePolicy(alignment, false);
                    int endKeyHash = composed.getCompoundKeyHash();
                    CompositionLocalMap endLocalMap = composed.getCurrentCompositionLocalMap();
                    Modifier endMaterializedModifier = ComposedModifierKt.materializeModifier(composed, endModifier);
                    // Reuses the applier check made for the start box instead of reading the
                    // applier again.
                    if (!validApplier) {
                        ComposablesKt.invalidApplier();
                        throw null;
                    }
                    composed.startReusableNode();
                    if (composed.getInserting()) {
                        composed.createNode(nodeFactory);
                    } else {
                        composed.useNode();
                    }
                    Z.c_2.d0(composed, endMeasurePolicy, setMeasurePolicy);
                    Z.c_2.d0(composed, endLocalMap, setLocalMap);
                    if (composed.getInserting() || !Intrinsics.areEqual(composed.rememberedValue(), Integer.valueOf(endKeyHash))) {
                        composed.updateRememberedValue(Integer.valueOf(endKeyHash));
                        composed.apply(Integer.valueOf(endKeyHash), setKeyHash);
                    }
                    Z.c_2.d0(composed, endMaterializedModifier, setModifier);
                    if (!hideArrows) {
                        String endLabel = (String) this.altValue;
                        if (endLabel != null) {
                            Modifier endButtonModifier = compact
                                    ? androidx.compose.foundation.layout.c_2.n(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), 36)
                                    : androidx.compose.foundation.layout.c_2.u(androidx.compose.foundation.layout.a_2.o(modifierCompanion, 0.0f, 0.0f, 8, 0.0f, 11), null, 3);
                            // Only the end button gets LayoutDirection.Rtl; the start button
                            // passes null in that position.
                            LayoutDirection layoutDirectionOverride = LayoutDirection.Rtl;
                            String text = compact ? null : endLabel;
                            // Clicking this button runs the end click stored in altAction.
                            S3.d_2.i(endButtonModifier, false, layoutDirectionOverride, Bg.a_2.C(), text, "Navigate Right", null, null, null, null, 0L, (Function0) this.altAction, composed, 196992, 0, 1986);
                        }
                    }
                    composed.endNode();
                    composed.startReplaceGroup(733345157);
                    // The bitwise | makes both changed calls run on every pass. With ||, the second
                    // call would be skipped whenever the first reports a change.
                    boolean refsChanged = composed.changed(startRef) | composed.changed(endRef);
                    Object it = composed.rememberedValue();
                    // A new ButtonConstraintLambda is built only when a reference changed or the
                    // slot is empty; otherwise the stored one is reused.
                    if (refsChanged || it == Composer.Companion.getEmpty()) {
                        it = new ButtonConstraintLambda(startRef, endRef, 1);
                        composed.updateRememberedValue(it);
                    }
                    Function1 buttonConstraints = (Function1) it;
                    composed.endReplaceGroup();
                    // The button is placed through buttonRef using constraints built from both
                    // arrow references.
                    Modifier buttonModifier = m1.o_2.a(modifierCompanion, buttonRef, buttonConstraints);
                    PaddingValues contentPadding = androidx.compose.material3.O_2.c;
                    ButtonElevation elevation = androidx.compose.material3.O_2.b(ne.c_2.d(composed), 0, composed, 0);
                    // Container and content colors come from the round_button_container and
                    // account_text_color resources; the remaining two colors are passed as 0L.
                    ButtonColors colors = androidx.compose.material3.O_2.a(ColorResources_androidKt.colorResource(R.color.round_button_container, composed, 0), ColorResources_androidKt.colorResource(R.color.account_text_color, composed, 0), 0L, 0L, composed, 0, 12);
                    RoundedCornerShape shape = RoundedCornerShapeKt.getCircleShape();
                    String buttonLabel = (String) this.content;
                    // The label text comes from content and is drawn by a remembered
                    // LabelContentLambda under a fixed key.
                    Function3 buttonContent = ComposableLambdaKt.rememberComposableLambda(1529791026, true, new LabelContentLambda(buttonLabel, 3), composed, 54);
                    // The button's click runs the action stored in source, with a circle shape and
                    // the colors above.
                    ButtonKt.Button((Function0) this.source, buttonModifier, false, shape, colors, elevation, null, contentPadding, null, buttonContent, composed, 805306368, 324);
                    // Closes the group opened before the references were read.
                    composed.endReplaceGroup();
                    break;
                } else {
                    composed.skipToGroupEnd();
                    break;
                }
            }
        }
        // Both bodies return Unit, whether they drew or skipped.
        return Unit.INSTANCE;
    }
}
