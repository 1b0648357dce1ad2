/*
 * Keeps the repository, a saved value and a Serializable across a suspended loadSerializable call;
 * on resumption it stores the outcome and calls loadSerializable on its owner again with itself.
 */
package app.calendar.data;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadSerializable. */
public final class SerializableLoadContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public Object savedValue;
    public Serializable serializable;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public SerializableLoadContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The low step bits of label keep the values they had before the suspension.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadSerializable(null, this);
    }
}
