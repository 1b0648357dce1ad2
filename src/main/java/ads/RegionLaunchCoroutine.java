/*
 * Coroutine body that, once started in a CoroutineScope, hands a scroll of pager to page off to a
 * separate child coroutine and finishes at once. create copies page and pager into a fresh
 * instance and records the scope. invokeSuspend then reads that scope back to launch
 * ScrollToPageCoroutine.
 */
package ads;

import androidx.compose.foundation.pager.PagerState;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

public final class RegionLaunchCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set only by create; invokeSuspend casts it to CoroutineScope, so it is null on an instance
     * that was not made through create.
     */
    public Object scope;
    public final int page;
    public final PagerState pager;

    public RegionLaunchCoroutine(final int page, final PagerState pager, final Continuation continuation) {
        super(2, continuation);
        this.page = page;
        this.pager = pager;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        final RegionLaunchCoroutine coroutine = new RegionLaunchCoroutine(this.page, this.pager, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final RegionLaunchCoroutine coroutine = (RegionLaunchCoroutine) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        // Runs the body directly on the calling thread; since it never suspends, the result is
        // always Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure instead of a value.
        ResultKt.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope) this.scope;
        final PagerState pager = this.pager;
        final int page = this.page;
        // Starts the page change in a child coroutine of the captured scope
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToPageCoroutine(page, pager, null));
        return Unit.INSTANCE;
    }
}
