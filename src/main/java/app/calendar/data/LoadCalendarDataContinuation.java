package app.calendar.data;

public final class LoadCalendarDataContinuation extends rg.c_2 {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public Object first;
    public Object second;
    public int index;
    public boolean enabled;
    public String key;
    public String value;

    public LoadCalendarDataContinuation(
            CalendarRepository repository, pg.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit, so label 3 becomes -2147483645. It then re-enters the static
        // loadCalendarData with null and this state.
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.loadCalendarData(
                this.repository, null, this);
    }
}
