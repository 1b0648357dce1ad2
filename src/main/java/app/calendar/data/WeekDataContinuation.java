/*
 * Keeps what a suspended loadWeekCells call needs to continue its pass over week cells: one map,
 * the cell list with a live iterator and the current cell, a calendar and four flags. On
 * resumption it stores the outcome and calls the static loadWeekCells, passing the owning
 * repository explicitly.
 */
package app.calendar.data;

import com.velrobex.calendardatamodel.model.CalCell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadWeekCells. */
public final class WeekDataContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public Map cellMap;
    public ArrayList cells;
    /**
     * A live Iterator is kept rather than an index, so a resumed pass continues from the
     * iterator's current position.
     */
    public Iterator cellIterator;
    public CalCell cell;
    public Calendar calendar;
    public boolean firstFlag;
    public boolean secondFlag;
    public boolean thirdFlag;
    public boolean fourthFlag;
    public Object result;
    public int label;
    public final CalendarRepository owner;

    public WeekDataContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.loadWeekCells(this.owner, null, null, null, this);
    }
}
