/*
 * Coroutine body that ends by throwing: a failed incoming result is rethrown as it is, and
 * otherwise an Exception wrapping a Throwable that carries the message is raised. The catch sends
 * either one through the helper unchanged. invoke builds a fresh instance and runs it, so a caller
 * of invoke receives that same exception.
 */
package app.calendar.data;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Always fails, since no more-info data exists. */
public final class MoreInfoUnavailableJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CalendarRepository repository;

    public MoreInfoUnavailableJob(CalendarRepository repository, Continuation continuation) {
        super(2, continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new MoreInfoUnavailableJob(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ((MoreInfoUnavailableJob) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
        // invokeSuspend never returns normally, so control does not reach this line.
        throw null;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            ResultKt.throwOnFailure(result);
            // The text sits on the cause, so getMessage of the thrown Exception returns the
            // cause's toString, which puts the Throwable class name in front of the text.
            throw new Exception(new Throwable("More Info Data not available."));
        } catch (Throwable thrown) {
            throw rethrowUnchecked(thrown);
        }
    }

    // lets the checked exception pass without being declared
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
