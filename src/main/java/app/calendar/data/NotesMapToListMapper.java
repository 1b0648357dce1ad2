/*
 * Suspend function that takes a map and returns a new list of its values, each cast to
 * CalendarNotes2, in the map's iteration order. create stores the incoming map on a new instance
 * and invoke runs that instance at once, so the map passed to invoke is the one read.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.model.CalendarNotes2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;

/** Collects the notes of a map into a list. */
public final class NotesMapToListMapper extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object map;

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        NotesMapToListMapper mapper = new NotesMapToListMapper(2, continuation);
        mapper.map = value;
        return mapper;
    }

    @Override
    public final Object invoke(Object map, Object continuation) {
        return ((NotesMapToListMapper) create((Map) map, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        Map notesMap = (Map) this.map;
        // The list is presized to the entry count; an empty map gives an empty list, and a value
        // of another type fails the cast with ClassCastException.
        Collection collection = new ArrayList<>(notesMap.size());
        for (Map.Entry entry : (Set<Map.Entry>) notesMap.entrySet()) {
            collection.add((CalendarNotes2) entry.getValue());
        }
        return collection;
    }

    public NotesMapToListMapper(int arity, Continuation continuation) {
        super(arity, continuation);
    }
}
