/*
 * Bundles thirty zero-argument callbacks into one Function0. invoke() switches on caseIndex,
 * covering 0 to 28, with every other value taking the default branch. Each branch casts receiver
 * and capture to the types it needs, so a caller must pair every index with matching objects or a
 * ClassCastException follows. Some branches forward a value to a Function1, or open, show or
 * upload something through an activity or view model. Others build and return maps, lists or type
 * projections, or walk and place layout nodes. The lambda keeps no state between calls beyond what
 * branches write into the objects they are given.
 */
package ads;

import B.J0_2;

import Jg.t0_2;
import Jg.y0_2;

import K0.u0_2;

import ads.ConsentHolder;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import androidx.compose.ui.node.CompositionLocalConsumerModifierNodeKt;
import androidx.compose.ui.semantics.SemanticsConfiguration;
import androidx.lifecycle.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import backup.BackupManager;

import app.calendar.ui.CalendarViewModel;

import com.google.android.gms.internal.consent_sdk.zzj;
import com.velrobex.calendardatamodel.model.event.NcCalendarEvent;
import com.velrobex.yunocalendar.model.Region;
import com.velrobex.yunocalendar.revamp.data.model.FestDayItem;
import com.velrobex.yunocalendar.revamp.ui.main.Main2Activity;
import com.velrobex.yunolibrary.ui.base.BaseComposeActivity;
import com.velrobex.yunolibrary.ui.base.auth.BaseAuthIapAdsComposeActivity;

import analytics.AnalyticsTracker;

import consent.ConsentFormError;
import consent.ConsentFormResult;

import controls.ControlState;
import controls.SelectableItem;
import controls.SelectableValueItem;

import app.calendar.data.CalendarApi;
import app.calendar.data.CalendarRepository;

import calendar.ui.InteractivePagerCalendarMonthControlsState;
import calendar.ui.InteractivePagerCalendarMonthControlsUiData;
import calendar.ui.InteractivePagerUiState;
import calendar.ui.InteractivePagerViewModel;
import interactive.MonthPickerCoroutine;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;
import kotlin.reflect.KTypeProjection;
import kotlin.reflect.KVariance;
import kotlin.text.StringsKt;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineStart;

import logging.AppLogger;

import app.calendar.loaders.ActivityHolder;
import app.calendar.loaders.Main2ViewModel;
import app.calendar.loaders.UploadCallbacks;

import math.MathUtils;

import model.ListEntry;

import prefs.PreferenceUtils;

import tasks.IndexedTask;

import util.CalendarLocaleUtils;

public final class MergedCallbackLambda extends Lambda implements Function0 {
    /**
     * Picks the branch in invoke(). It is set at construction and never changes.
     */
    public final int caseIndex;
    /**
     * The second object a branch works on, named binding inside invoke(). Depending on caseIndex
     * it is an item, a state, a continuation, a message and so on.
     */
    public final Object capture;
    /**
     * The object each branch acts on or calls into, such as a view model, an activity or a
     * Function1. Its type also depends on caseIndex.
     */
    public final Object receiver;

    public MergedCallbackLambda(int caseIndex, Object receiver, Object capture) {
        super(0);
        this.caseIndex = caseIndex;
        this.receiver = receiver;
        this.capture = capture;
    }

    /**
     * Always builds branch 2. The flag argument is not stored, so owner.d(entry) runs the same way
     * whatever its value.
     */
    public MergedCallbackLambda(B2.k owner, NavBackStackEntry entry, boolean flag) {
        super(0);
        this.caseIndex = 2;
        this.receiver = owner;
        this.capture = entry;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Shared starting values. Branch 23 returns emptyList for a type with no arguments, and
        // branch 18 iterates it when its list is null. bounds stays null in branch 24 unless
        // bounds are found. index starts branch 23's position counter and is the zero compared in
        // branches 9 and 12.
        Object emptyList = EmptyList.INSTANCE;
        Rect bounds = null;
        int index = 0;
        Unit unit = Unit.INSTANCE;
        Object binding = this.capture;
        Object receiver2 = this.receiver;
        switch (this.caseIndex) {
            case 0: {
                // Opening needs an attached activity. With none, the click is dropped and Unit is
                // still returned.
                ActivityHolder holder = (ActivityHolder) ((FestDayListViewModel) receiver2).activity;
                if (holder != null) {
                    FestDayItem item = (FestDayItem) binding;
                    ((Main2Activity) holder).openFestDay(item);
                }
                return unit;
            }
            case 1: {
                // Reads this composition local for the node passed in capture and stores the value
                // in the shared ObjectRef's element.
                ProvidableCompositionLocal local = I0.W_2.a;
                Object value = CompositionLocalConsumerModifierNodeKt.currentValueOf((B.T) binding, local);
                ((Ref.ObjectRef) receiver2).element = value;
                return unit;
            }
            case 2: {
                NavBackStackEntry entry = (NavBackStackEntry) binding;
                ((B2.k) receiver2).d(entry);
                return unit;
            }
            case 3: {
                // Branches 3, 11 and 17 return the callee's result rather than Unit, so callers of
                // these indices get a value back.
                Bh.k components = (Bh.k) ((U8.c_2) receiver2).c;
                return ((Bh.i_2) components.a).e.h((jh.Q_2) binding, (lh.f_2) components.b);
            }
            case 4:
                ((C2.r_2) receiver2).e((NavBackStackEntry) binding, false);
                return unit;
            case 5: {
                // Passes the Integer held in the selected item's entry, not the item itself. The
                // cast requires a SelectableValueItem.
                Integer value = ((SelectableValueItem) ((SelectableItem) binding)).entry.value;
                ((Function1) receiver2).invoke(value);
                return unit;
            }
            case 6:
                ((Function1) receiver2).invoke((Region) binding);
                return unit;
            case 7: {
                Ref.ObjectRef pickerRef = (Ref.ObjectRef) binding;
                // onPicked wraps pickerRef. MonthPickerCoroutine receives it together with the
                // view model and the month and year read below.
                B2.E_2 onPicked = new B2.E_2(pickerRef, 1);
                InteractivePagerViewModel viewModel = (InteractivePagerViewModel) receiver2;
                viewModel.getClass();
                AppLogger.log("onCalendarMonthPickerIconClick");
                ActivityHolder holder = (ActivityHolder) viewModel.activity;
                if (holder != null) {
                    // The analytics event is logged only when an activity is attached. The month
                    // picker is launched either way.
                    AnalyticsTracker.logEvent((BaseComposeActivity) holder, "Interactive onMonthPickerIconClick", "Interactive Screen");
                }
                // Month and year are read once, at click time, and passed to the coroutine as
                // plain ints. Later changes to the displayed month do not reach this launch.
                int month = ((Number) viewModel.displayedMonth.getValue()).intValue();
                int year = ((Number) viewModel.displayedYear.getValue()).intValue();
                // Runs in the view model's scope with the default start, so it is cancelled along
                // with the view model and invoke() returns before it finishes.
                BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new MonthPickerCoroutine(viewModel, month, year, onPicked, null));
                return unit;
            }
            case 8:
                // A DISABLED control ignores the click. Every other state forwards it.
                if (((ControlState) ((State) binding).getValue()) != ControlState.DISABLED) {
                    InteractivePagerViewModel viewModel = (InteractivePagerViewModel) receiver2;
                    viewModel.onMonthControlClick();
                }
                return unit;
            case 9: {
                InteractivePagerCalendarMonthControlsUiData data = ((InteractivePagerCalendarMonthControlsState) ((InteractivePagerUiState) receiver2)).controls;
                // True only when at least one arrow is enabled and the state held in the ref is
                // true. Otherwise the fallback compares index, still 0 here, so the result is
                // false. For example, previous disabled, next enabled and state true give true.
                return (data.isPreviousEnabled || data.isNextEnabled) && ((Boolean) ((MutableState) ((Ref.ObjectRef) binding).element).getValue()).booleanValue() ? true : index != 0;
            }
            case 10: {
                HashMap entries = new HashMap<>();
                InteractivePagerViewModel viewModel = (InteractivePagerViewModel) receiver2;
                // Builds one entry for each value in the inclusive range. A range of {3, 5} gives
                // keys 3, 4 and 5. A start above the end returns an empty map.
                int current = viewModel.getRange()[0];
                int last = viewModel.getRange()[1];
                if (current <= last) {
                    while (true) {
                        Integer key = current;
                        CalendarRepository repository = (CalendarRepository) ((CalendarApi) binding);
                        entries.put(key, CalendarLocaleUtils.getEntries(repository.context, repository.getLocale(), current));
                        // The end test runs before the increment, so a range ending at
                        // Integer.MAX_VALUE stops there instead of wrapping.
                        if (current == last) {
                            return entries;
                        }
                        current++;
                    }
                }
                return entries;
            }
            case 11: {
                Dh.k descriptor = (Dh.k) receiver2;
                Bh.c_2 loader = ((Bh.i_2) descriptor.l.a).e;
                jh.t_2 proto = (jh.t_2) binding;
                // The loader's result is copied into a new list before it is returned.
                return CollectionsKt.toList((Iterable) loader.b(descriptor.v, proto));
            }
            case 12:
                // True when f() is below the int read from the state. When it is equal or above,
                // the fallback compares index, which is 0, so the result is false.
                return ((J0_2) receiver2).f() < MathUtils.readInt((MutableState) binding) ? true : index != 0;
            case 13: {
                HashMap entries = new HashMap<>();
                CalendarViewModel viewModel = (CalendarViewModel) receiver2;
                // Same inclusive range walk as branch 10, with the range read from this view model
                // instead.
                int current = viewModel.getRange()[0];
                int last = viewModel.getRange()[1];
                if (current <= last) {
                    while (true) {
                        Integer key = current;
                        CalendarRepository repository = (CalendarRepository) ((CalendarApi) binding);
                        entries.put(key, CalendarLocaleUtils.getEntries(repository.context, repository.getLocale(), current));
                        if (current == last) {
                            return entries;
                        }
                        current++;
                    }
                }
                return entries;
            }
            case 14: {
                zzj consentInformation = ((ConsentHolder) receiver2).consentInformation;
                // The consent information must be set before this runs. When it is null, Kotlin's
                // uninitialized-property error is thrown and the continuation is never resumed.
                if (consentInformation != null) {
                    boolean canRequestAds = consentInformation.canRequestAds();
                    AppLogger.log("consentInfoCanRequestAdsFetchLatest onConsentInfoUpdateSuccessListener canRequestAds: " + canRequestAds);
                    // The waiting coroutine is resumed with this flag. A CancellableContinuation
                    // may be resumed only once, so this branch must not run twice for the same
                    // continuation.
                    Boolean valueOf = Boolean.valueOf(canRequestAds);
                    ((CancellableContinuation) binding).resumeWith(valueOf);
                    return unit;
                }
                Intrinsics.throwUninitializedPropertyAccessException("consentInformation");
                throw null;
            }
            case 15:
                ((Function1) receiver2).invoke((ConsentFormResult) binding);
                return unit;
            case 16:
                ((Function1) receiver2).invoke((ConsentFormError) binding);
                return unit;
            case 17: {
                // The capture's function c is evaluated first, and its result is passed to
                // receiver.a. The branch returns whatever a returns.
                Ih.d_2 type = (Ih.d_2) ((Fh.y_2) binding).c.invoke();
                return ((Gh.f_2) receiver2).a(type);
            }
            case 18: {
                List types = (List) ((Gh.i_2) receiver2).e.getValue();
                // A null list is treated as empty and gives an empty result. The result list is
                // presized to the input's size, or to 10 when the input is not a Collection.
                Iterable iterable = (Iterable) (types != null ? types : emptyList);
                ArrayList rendered = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    rendered.add(((Fh.c0_2) it.next()).D0((Gh.f_2) binding));
                }
                return rendered;
            }
            case 19: {
                int flag = Main2Activity.stateFlag;
                Context context = ((Main2Activity) receiver2).getActivityContext();
                Main2ViewModel viewModel = (Main2ViewModel) binding;
                // The upload callbacks wrap the view model from capture. invoke() returns as soon
                // as upload() returns.
                BackupManager.upload(context, new UploadCallbacks(viewModel));
                return unit;
            }
            case 20: {
                BaseAuthIapAdsComposeActivity activity = (Main2Activity) receiver2;
                // The stored long is reset to 0 before the sign-in check, so it is cleared even
                // when nobody is signed in. The sync request follows only when authUser is set.
                PreferenceUtils.putLong(activity, "birthdayDataKey", 0L);
                int flag = Main2Activity.stateFlag;
                if (activity.authUser != null) {
                    Function0 callback = (Function0) binding;
                    PreferenceUtils.requestSync(activity, new IndexedTask(5, activity, callback));
                }
                return unit;
            }
            case 21: {
                Main2ViewModel viewModel = (Main2ViewModel) receiver2;
                ActivityHolder holder = (ActivityHolder) viewModel.activity;
                // The message is shown only when an activity is attached. Otherwise it is dropped.
                if (holder != null) {
                    String message = (String) binding;
                    ((BaseComposeActivity) holder).showMessage(message);
                }
                return unit;
            }
            case 22: {
                // Finds the single member of the container whose JVM signature equals function.d.
                // The name <init> searches constructors, and any other name searches members with
                // that name. Zero matches and several matches both throw t0_2.
                Jg.G_2 function = (Jg.G_2) receiver2;
                Jg.E_2 container = function.c;
                container.getClass();
                String name = (String) binding;
                Intrinsics.checkNotNullParameter(name, "name");
                String signature = function.d;
                Intrinsics.checkNotNullParameter(signature, "signature");
                Collection members;
                ArrayList matches;
                if (Intrinsics.areEqual(name, "<init>")) {
                    members = (Collection) CollectionsKt.toList((Iterable) container.d());
                    matches = new ArrayList<>();
                    for (Object member : (Iterable) members) {
                        Pg.k constructor = (Pg.k) member;
                        String memberSignature;
                        // Constructors for which F() is true and whose owner passes rh.h_2.c get a
                        // rebuilt signature. Every other constructor is compared by its plain JVM
                        // signature.
                        if (constructor.F()) {
                            Pg.j_2 owner = constructor.m();
                            Intrinsics.checkNotNullExpressionValue(owner, "getContainingDeclaration(...)");
                            if (rh.h_2.c(owner)) {
                                String jvmSignature = y0_2.c(constructor).i();
                                // The raw signature must start with constructor-impl and end with
                                // )V, or IllegalArgumentException is thrown.
                                if (!StringsKt.startsWith(jvmSignature, "constructor-impl", false) || !StringsKt.endsWith(jvmSignature, ")V", false)) {
                                    String message = ("Invalid signature of " + constructor + ": " + jvmSignature).toString();
                                    throw new IllegalArgumentException(message);
                                }
                                // Only the final V is removed, then the string nh.b_2.b gives for
                                // the class name is appended. For constructor-impl(I)V the prefix
                                // kept is constructor-impl(I).
                                String prefix = StringsKt.removeSuffix(jvmSignature, "V");
                                Pg.j_2 containingClass = constructor.m();
                                Intrinsics.checkNotNullExpressionValue(containingClass, "getContainingDeclaration(...)");
                                oh.b_2 classId = vh.d_2.f(containingClass);
                                Intrinsics.checkNotNull(classId);
                                String className = classId.c();
                                Intrinsics.checkNotNullExpressionValue(className, "asString(...)");
                                memberSignature = prefix + nh.b_2.b(className);
                            } else {
                                memberSignature = y0_2.c(constructor).i();
                            }
                        } else {
                            memberSignature = y0_2.c(constructor).i();
                        }
                        if (Intrinsics.areEqual(memberSignature, signature)) {
                            matches.add(member);
                        }
                    }
                } else {
                    members = container.e(oh.f_2.e(name));
                    matches = new ArrayList<>();
                    for (Object member : (Iterable) members) {
                        if (Intrinsics.areEqual(y0_2.c((Pg.v_2) member).i(), signature)) {
                            matches.add(member);
                        }
                    }
                }
                // Exactly one match is required. The error message lists every candidate, not only
                // the matches, one per line with no length limit (-1). When there are none, it
                // says no members found.
                if (matches.size() != 1) {
                    String joined = CollectionsKt.joinToString((Iterable) members, "\n", "", "", -1, "...", Jg.b_2.i);
                    StringBuilder append = new StringBuilder("Function '").append(name).append("' (JVM signature: ").append(signature).append(") not resolved in ").append(container).append(':');
                    if (joined.length() != 0) {
                        joined = "\n".concat(joined);
                    } else {
                        joined = " no members found";
                    }
                    String message = append.append(joined).toString();
                    throw new t0_2(message);
                }
                return (Pg.v_2) CollectionsKt.single(matches);
            }
            case 23: {
                Jg.p0_2 type = (Jg.p0_2) receiver2;
                // An empty argument list returns the shared EmptyList. Otherwise each argument
                // yields one projection, in order.
                List arguments = type.a.E();
                if (!arguments.isEmpty()) {
                    // Built once per run of this branch and shared by every argument's Java-type
                    // supplier. PUBLICATION mode lets several threads compute it, but only the
                    // first result is kept.
                    Lazy parameterizedType = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Jg.o0_2(type, 0));
                    Iterable iterable = (Iterable) arguments;
                    ArrayList projections = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
                    Iterator it = iterable.iterator();
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // A negative index means the position counter wrapped past
                        // Integer.MAX_VALUE. CollectionsKt.throwIndexOverflow() is called, and if
                        // it returns, throw null ends the walk.
                        if (index < 0) {
                            CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Fh.Q_2 projection = (Fh.Q_2) next;
                        KTypeProjection result;
                        // Star projections map to the fixed value KTypeProjection.star and carry no
                        // argument type.
                        if (projection.c()) {
                            result = KTypeProjection.star;
                        } else {
                            Object companion = Jg.p0_2.e;
                            Fh.w_2 argumentType = projection.b();
                            Intrinsics.checkNotNullExpressionValue(argumentType, "getType(...)");
                            // When capture holds no Java-type supplier, the argument types get
                            // none either. When it holds one, each argument gets a supplier bound
                            // to its position index.
                            Jg.n0_2 computeJavaType = ((Function0) binding) == null ? null : new Jg.n0_2(type, index, parameterizedType);
                            Jg.p0_2 argumentKType = new Jg.p0_2(argumentType, computeJavaType);
                            // Ordinal 0 goes through KTypeProjection.invariant, 1 builds an IN
                            // projection and 2 an OUT projection. Any other ordinal throws
                            // NoWhenBranchMatchedException.
                            int ordinal = projection.a().ordinal();
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    if (ordinal != 2) {
                                        throw new NoWhenBranchMatchedException();
                                    }
                                    Object star = KTypeProjection.star;
                                    result = new KTypeProjection(KVariance.OUT, argumentKType);
                                } else {
                                    Object star = KTypeProjection.star;
                                    result = new KTypeProjection(KVariance.IN, argumentKType);
                                }
                            } else {
                                KTypeProjection star = KTypeProjection.star;
                                result = KTypeProjection.Companion.invariant(argumentKType);
                            }
                        }
                        projections.add(result);
                        index = nextIndex;
                    }
                    emptyList = projections;
                }
                return emptyList;
            }
            case 24: {
                Rect knownBounds = (Rect) receiver2;
                // Known bounds are returned as given. Otherwise they come from the coordinates,
                // and the result is null when isAttached() is false.
                if (knownBounds == null) {
                    LayoutCoordinates coordinates = (LayoutCoordinates) binding;
                    if (!coordinates.isAttached()) {
                        coordinates = null;
                    }
                    if (coordinates != null) {
                        bounds = S3.b_2.f(0L, Fi.b_2.Q(coordinates.k()));
                    }
                } else {
                    bounds = knownBounds;
                }
                return bounds;
            }
            case 25: {
                // Walks the node chain only when the aggregate mask of nodes.f has bit 8 set. Each
                // node in the chain with that bit starts a visit of itself and of the bit-8
                // children reached through K0.n_2 nodes.
                K0.Z_2 nodes = ((K0.G_2) receiver2).w;
                if ((((l0.q_2) nodes.f).d & 8) != 0) {
                    for (l0.q_2 node = (u0_2) nodes.e; node != null; node = node.e) {
                        if ((node.c & 8) != 0) {
                            l0.q_2 current = node;
                            b0.d_2 stack = null;
                            while (current != null) {
                                if (current instanceof K0.t0_2) {
                                    K0.t0_2 semanticsNode = (K0.t0_2) current;
                                    boolean merges = semanticsNode.B();
                                    Ref.ObjectRef config = (Ref.ObjectRef) binding;
                                    // A node that clears its descendants' semantics replaces the
                                    // shared configuration with a fresh one marked
                                    // isClearingSemantics, so it and the nodes visited after it
                                    // write into the new object rather than the previous one.
                                    if (merges) {
                                        SemanticsConfiguration configuration = new SemanticsConfiguration();
                                        config.element = configuration;
                                        configuration.setClearingSemantics(true);
                                    }
                                    if (semanticsNode.l0()) {
                                        ((SemanticsConfiguration) config.element).setMergingSemanticsOfDescendants(true);
                                    }
                                    semanticsNode.e0((SemanticsConfiguration) config.element);
                                } else if ((current.c & 8) != 0 && current instanceof K0.n_2) {
                                    // A K0.n_2 with bit 8 is not applied itself; its bit-8
                                    // children are visited instead. With exactly one such child,
                                    // the loop continues straight into it without using the stack.
                                    l0.q_2 child = ((K0.n_2) current).o;
                                    int count = 0;
                                    for (; child != null; child = child.f) {
                                        if ((child.c & 8) != 0) {
                                            if (++count == 1) {
                                                current = child;
                                            } else {
                                                // The stack is created only when a second matching
                                                // child appears, with room for 16. The first child,
                                                // still held in current, is pushed ahead of the
                                                // second.
                                                if (stack == null) {
                                                    l0.q_2[] array = new l0.q_2[16];
                                                    stack = new b0.d_2(array);
                                                }
                                                if (current != null) {
                                                    stack.c(current);
                                                    current = null;
                                                }
                                                stack.c(child);
                                            }
                                        }
                                    }
                                    if (count == 1) {
                                        continue;
                                    }
                                }
                                // After a semantics node, a node without bit 8, or a node with
                                // several children, the next node comes from K0.f_2.f(stack). The
                                // inner loop ends when that is null.
                                current = K0.f_2.f(stack);
                            }
                        }
                    }
                }
                return unit;
            }
            case 26: {
                K0.O_2 delegate = (K0.O_2) receiver2;
                // The lookahead's scope is used when it has one. Otherwise the scope comes from
                // K0.J_2.a(delegate.a).
                K0.S_2 lookahead = delegate.a().o;
                I0.X_2 scope;
                if (lookahead == null || (scope = lookahead.i) == null) {
                    scope = K0.J_2.a(delegate.a).getPlacementScope();
                }
                K0.M_2 measure = (K0.M_2) binding;
                Function1 layerBlock = measure.B;
                v0.b_2 layer = measure.C;
                // There are three ways to place. With layer set, g0 receives it and layerBlock is
                // ignored. With neither set, h0 gets null. With only layerBlock set, h0 gets that
                // block. Every path first calls I0.X_2.a(scope, …) and offsets the position with
                // h1.h_2.d(position, e).
                if (layer != null) {
                    K0.f0_2 coordinator = delegate.a();
                    long position = measure.D;
                    float zIndex = measure.E;
                    I0.X_2.a(scope, coordinator);
                    coordinator.g0(h1.h_2.d(position, coordinator.e), zIndex, layer);
                    return unit;
                } else if (layerBlock == null) {
                    I0.Y_2 placeable = delegate.a();
                    long position = measure.D;
                    float zIndex = measure.E;
                    I0.X_2.a(scope, placeable);
                    placeable.h0(h1.h_2.d(position, placeable.e), zIndex, null);
                    return unit;
                } else {
                    I0.Y_2 placeable = delegate.a();
                    long position = measure.D;
                    float zIndex = measure.E;
                    I0.X_2.a(scope, placeable);
                    placeable.h0(h1.h_2.d(position, placeable.e), zIndex, layerBlock);
                    return unit;
                }
            }
            case 27: {
                Function1 callback = ((K0.q0_2) receiver2).a.c();
                // With no callback, nothing is reported and Unit is returned.
                if (callback != null) {
                    K0.S_2 lookahead = (K0.S_2) binding;
                    callback.invoke(new K0.Q_2(lookahead));
                    return unit;
                }
                return unit;
            }
            case 28:
                ((Function1) receiver2).invoke((ListEntry) binding);
                return unit;
            // Every index above 28 or below 0 lands here and forwards capture as an
            // NcCalendarEvent.
            default:
                ((Function1) receiver2).invoke((NcCalendarEvent) binding);
                return unit;
        }
    }
}
