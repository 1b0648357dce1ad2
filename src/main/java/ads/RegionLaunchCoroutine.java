package ads;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import ui.ScreenKt;

/**
 * Suspend lambda that starts a page change inside the scope it receives. Page and pager are copied
 * into every new instance, so each start carries its own values.
 */
public final class RegionLaunchCoroutine extends SuspendLambda implements Function2 {
    public Object scope;
    public final int page;
    public final H.D_2 pager;

    public RegionLaunchCoroutine(final int page, final H.D_2 pager, final Continuation continuation) {
        super(2, continuation);
        this.page = page;
        this.pager = pager;
    }

    @Override
    public final Continuation create(final Object obj, final Continuation continuation) {
        // Each start gets a new instance that holds its own scope, so concurrent starts do not
        // share a scope field.
        final RegionLaunchCoroutine coroutine = new RegionLaunchCoroutine(this.page, this.pager, continuation);
        coroutine.scope = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final RegionLaunchCoroutine coroutine = (RegionLaunchCoroutine) this.create((CoroutineScope) o, (Continuation) o2);
        final Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        final CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenKt.throwOnFailure(o);
        final CoroutineScope scope = (CoroutineScope) this.scope;
        final H.D_2 pager = this.pager;
        final int page = this.page;
        // Starts the page change in a child coroutine of the captured scope
        Yh.H_2.x(scope, null, null, new ScrollToPageCoroutine(page, pager, null), 3);
        // This body never suspends. The page change runs in the launched child, and this returns
        // as soon as the child is started.
        return Unit.INSTANCE;
    }
}
