/*
 * Keeps the suspension state of CalendarRepository.fetchEventBundle. On resume it records the
 * result, sets the sign bit of state and calls that method again with itself as the continuation.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RepositoryContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public RepositoryContinuation(CalendarRepository repo, Continuation completion) {
        super(completion);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        Object result2 = repository.fetchEventBundle(this);
        return result2;
    }

    public final CalendarRepository repository;
}
