package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse;

public final class LoginSyncLauncher
        extends rg.i_2
        implements yg.n_2 {
    public final LoginApiResponse response;
    public final CalendarRepository repository;
    public final boolean flag;

    public LoginSyncLauncher(LoginApiResponse loginApiResponse,
                                       CalendarRepository repositoryImpl,
                                       boolean refreshAfterLogout,
                                       pg.d_2 continuation) {
        super(2, continuation);
        this.response = loginApiResponse;
        this.repository = repositoryImpl;
        this.flag = refreshAfterLogout;
    }

    /**
     * The copy keeps response, repository and flag; only the continuation changes.
     */
    @Override
    public final pg.d_2 create(Object obj,
                                           pg.d_2 continuation) {
        return new LoginSyncLauncher(this.response,
                this.repository, this.flag, continuation);
    }

    /**
     * Always returns the unit value; whatever invokeSuspend returns is dropped.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginSyncLauncher launcher =
                (LoginSyncLauncher) create(
                        (Yh.F_2) obj, (pg.d_2) obj2);
        lg.A_2 unit = lg.A_2.a;
        launcher.invokeSuspend(unit);
        return unit;
    }

    /**
     * Builds a LoginSyncTask from the same response, repository and flag, with null as its last
     * argument. The task is handed to Yh.H_2.C, and that call's result is discarded.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        qg.a_2 coroutineSingletons =
                qg.a_2.COROUTINE_SUSPENDED;
        Fc.p_2.d0(obj);
        Yh.H_2.C(
                new LoginSyncTask(this.response,
                        this.repository, this.flag, null));
        return lg.A_2.a;
    }
}
