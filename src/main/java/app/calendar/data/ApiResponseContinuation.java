/*
 * Holds the saved state of CalendarRepository.fetchApiResponse while it is suspended. On resume it
 * stores the result and calls that method again, passing itself as the continuation.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.ApiResponse;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ApiResponseContinuation extends ContinuationImpl {

    public Object result;
    public int state;

    public ApiResponseContinuation(CalendarRepository repo, Continuation completion) {
        super(completion);
        this.repository = repo;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Sets the sign bit of state before re-entering, which marks this object as a resumption
        // rather than a fresh call.
        this.state |= Integer.MIN_VALUE;
        Object result2 = repository.fetchApiResponse(0, this);
        return result2;
    }

    public final CalendarRepository repository;
    public Object first;
    public ApiResponse response;
}
