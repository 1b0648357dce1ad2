package app.calendar.data;

import com.velrobex.remoteconfig.RemoteConfigException;

import model.AnalyticsTracker;

public final class RemoteConfigStringFetcher
        extends rg.i_2
        implements yg.n_2 {
    @Override
    public final pg.d_2 create(
            Object obj, pg.d_2 continuation) {
        // obj is ignored; each call gets a fresh instance bound to the new continuation.
        return new RemoteConfigStringFetcher(2,
                continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RemoteConfigStringFetcher)
                create((Yh.F_2) obj,
                        (pg.d_2) obj2)).invokeSuspend(lg.A_2.a);
    }

    /**
     * Returns the stored string, or "0" if reading it throws RemoteConfigException. The exception
     * is printed and not rethrown.
     */
    @Override
    public final Object invokeSuspend(
            Object obj) {
        String value;
        qg.a_2 coroutineSingletons =
                qg.a_2.COROUTINE_SUSPENDED;
        Fc.p_2.d0(obj);
        try {
            // lets the checked exception be caught below
            if (false) {
                throw (RemoteConfigException) null;
            }
            value = AnalyticsTracker.getStoredValue();
        } catch (RemoteConfigException remoteConfigException) {
            remoteConfigException.printStackTrace();
            value = "0";
        }
        return value;
    }

    public RemoteConfigStringFetcher(
            int i, pg.d_2 continuation) {
        super(i,
                continuation);
    }
}
