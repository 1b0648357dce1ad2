package app.calendar.data;

public final class LoadRemoteConfigContinuation extends rg.c_2 {
    public final CalendarRepository repository;
    public Object result;
    public int label;
    public CalendarRepository owner;
    public String key;

    public LoadRemoteConfigContinuation(
            CalendarRepository repository, pg.d_2 continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets only the sign bit of label, then re-enters the static loadRemoteConfig with the
        // repository, null and this state.
        this.label |= Integer.MIN_VALUE;
        return CalendarRepository.loadRemoteConfig(
                this.repository, null, this);
    }
}
