/*
 * Keeps what a suspended loadMonthCells call needs to continue its pass over month cells: three
 * maps, the cell list with a live iterator and the current cell, a calendar and four flags. On
 * resumption it stores the outcome and calls the static loadMonthCells again, passing the owning
 * repository explicitly as the first argument.
 */
package app.calendar.data;

import com.velrobex.calendardatamodel.model.CalCell;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspension state of CalendarRepository.loadMonthCells. */
public final class MonthDataContinuation extends ContinuationImpl {
    public CalendarRepository repository;
    public Map primaryMap;
    public Map secondaryMap;
    public Map tertiaryMap;
    public ArrayList cells;
    /**
     * An Iterator is kept rather than an index, so a resumed pass continues from the iterator's
     * current position.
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

    public MonthDataContinuation(CalendarRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.loadMonthCells(this.owner, null, null, null, null, null, this);
    }
}
