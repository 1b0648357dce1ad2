/*
 * Keeps the suspension state of CalendarRepository.fetchNoteBundle, including a long timestamp
 * slot. On resume it stores the result, sets the sign bit of state and calls that method again
 * with itself as the continuation.
 */
package app.calendar.data;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimestampContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public TimestampContinuation(CalendarRepository repo, Continuation completion) {
        super(completion);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.state |= Integer.MIN_VALUE;
        Object result2 = repository.fetchNoteBundle(this);
        return result2;
    }

    public final CalendarRepository repository;
    public long timestamp;
}
