/*
 * Keeps the suspension state of CalendarRepository.fetchReminderBundle. On resume it stores the
 * result, sets the sign bit of state and calls that method again with null for both leading
 * arguments and itself as the continuation.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ThirdContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public ThirdContinuation(CalendarRepository repo, Continuation completion) {
        super(completion);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        Object result2 = repository.fetchReminderBundle(null, null, this);
        return result2;
    }

    public final CalendarRepository repository;
    public Object first;
}
