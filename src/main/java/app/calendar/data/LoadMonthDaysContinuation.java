package app.calendar.data;

public final class LoadMonthDaysContinuation extends rg.c_2 {
    public final CalendarRepository repository;
    public Object result;
    public int label;

    public LoadMonthDaysContinuation(
            CalendarRepository repository, pg.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, then re-enters loadMonthDays with null and this state.
        this.label |= Integer.MIN_VALUE;
        return this.repository.loadMonthDays(null,
                this);
    }
}
