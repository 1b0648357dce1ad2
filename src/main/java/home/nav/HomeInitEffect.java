/*
 * Coroutine body of the home screen's one-time init effect: it logs, starts a holiday load on the
 * IO dispatcher in the view model's scope, and marks the shared saveable flag as loaded. The flag
 * keeps HomeComposable from launching this effect again. It is set right after the launch, before
 * the load finishes.
 */
package home.nav;

import app.calendar.loaders.HolidayLoader;
import app.calendar.loaders.Main2ViewModel;

import wrappers.CallbackWrapper;

import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

import logging.AppLogger;

public final class HomeInitEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MutableState hasLoaded;
    public final Function1 onRefresh;
    public final Main2ViewModel viewModel;

    public HomeInitEffect(Main2ViewModel vm, Function1 onRefresh, MutableState hasLoaded, Continuation completion) {
        super(2, completion);
        this.viewModel = vm;
        this.onRefresh = onRefresh;
        this.hasLoaded = hasLoaded;
    }

    /**
     * Builds a fresh instance for each run, with the same captured values and a new continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation completion) {
        final HomeInitEffect res = new HomeInitEffect(this.viewModel, this.onRefresh, this.hasLoaded, completion);
        return res;
    }

    /**
     * Runs the body at once on a fresh instance and returns Unit, discarding the body's result.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        final HomeInitEffect effect = (HomeInitEffect) create((CoroutineScope) obj, (Continuation) obj2);
        final Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input2) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, before any step of the body runs.
        ResultKt.throwOnFailure(input2);
        AppLogger.log("HomePage LaunchedEffect");
        new CallbackWrapper(1, this.onRefresh);
        final Main2ViewModel vm = this.viewModel;
        vm.getClass();
        vm.getClass();
        // The loader can outlive this effect because it runs in the view model scope, not in the
        // effect's own scope.
        BuildersKt.launch(ViewModelKt.getViewModelScope(vm), Dispatchers.getIO(), CoroutineStart.DEFAULT, new HolidayLoader(vm, null));
        this.hasLoaded.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
