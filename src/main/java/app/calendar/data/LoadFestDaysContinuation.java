package app.calendar.data;

import android.content.Context;

public final class LoadFestDaysContinuation extends rg.c_2 {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public Context ctx;
    public String name;

    public LoadFestDaysContinuation(
            CalendarRepository repository, pg.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label; loadFestDays is re-entered with two nulls and this
        // state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadFestDays(null,
                null, this);
    }
}
