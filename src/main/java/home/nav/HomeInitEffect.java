package home.nav;

import results.ResultUtils;

import app.calendar.loaders.HolidayLoader;
import app.calendar.loaders.Main2ViewModel;

import wrappers.CallbackWrapper;

import coroutines.BuildersKt;
import coroutines.CoroutineScope;
import coroutines.Dispatchers;

import compose.MutableValue;

import androidx.lifecycle.V;

import continuations.Completion;

import functions.Callback1;
import functions.Callback2;

import intrinsics.CoroutineSingletons;

import logging.AppLogger;

import core.Unit;

import suspending.SuspendBlock;

/**
 * One-shot start-up effect. It launches holiday loading, then marks hasLoaded so HomeComposable
 * stops launching it.
 */
public final class HomeInitEffect extends SuspendBlock implements Callback2 {
    public final MutableValue hasLoaded;
    public final Callback1 onRefresh;
    public final Main2ViewModel viewModel;

    public HomeInitEffect(Main2ViewModel vm, Callback1 onRefresh, MutableValue hasLoaded, Completion completion) {
        super(2, completion);
        this.viewModel = vm;
        this.onRefresh = onRefresh;
        this.hasLoaded = hasLoaded;
    }

    @Override
    public final Completion create(Object obj, Completion completion) {
        final HomeInitEffect res = new HomeInitEffect(this.viewModel, this.onRefresh, this.hasLoaded, completion);
        return res;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        final HomeInitEffect effect = (HomeInitEffect) create((CoroutineScope) obj, (Completion) obj2);
        final Unit unit = Unit.INSTANCE;
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object input2) {
        final CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if resumed with a failure result, before any side effect runs.
        ResultUtils.throwOnFailure(input2);
        AppLogger.log("HomePage LaunchedEffect");
        new CallbackWrapper(1, this.onRefresh);
        final Main2ViewModel vm = this.viewModel;
        vm.getClass();
        vm.getClass();
        // Runs on the IO dispatcher and is not awaited.
        BuildersKt.launch(V.k(vm), Dispatchers.IO, null, new HolidayLoader(vm, null), 2);
        // Set right after launch, not after loading completes, so a failed load is not retried by
        // this effect.
        this.hasLoaded.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
