/*
 * Runs a sync after a login response. invoke builds a new instance with the same response,
 * repository and flag, runs its body and returns Unit. The body blocks the current thread in
 * runBlocking until a LoginSyncTask ends, so nothing here ever suspends. start enters the same
 * body directly, which lets code outside any coroutine use the three-argument constructor and then
 * call start.
 */
package app.calendar.data;

import com.velrobex.yunocalendar.revamp.data.remote.model.login.LoginApiResponse;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

public final class LoginSyncLauncher
        extends SuspendLambda
        implements Function2<Object, Object, Object> {
    public final LoginApiResponse response;
    public final CalendarRepository repository;
    /**
     * Passed unchanged into every LoginSyncTask, together with the response and repository.
     */
    public final boolean flag;

    public LoginSyncLauncher(LoginApiResponse loginApiResponse,
                                       CalendarRepository repositoryImpl,
                                       boolean refreshAfterLogout,
                                       Continuation continuation) {
        super(2, continuation);
        this.response = loginApiResponse;
        this.repository = repositoryImpl;
        this.flag = refreshAfterLogout;
    }

    @Override
    public final Continuation create(Object obj,
                                           Continuation continuation) {
        // The scope argument is ignored; only the three captured values carry over.
        return new LoginSyncLauncher(this.response,
                this.repository, this.flag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        LoginSyncLauncher launcher =
                (LoginSyncLauncher) create(
                        (CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        launcher.invokeSuspend(unit);
        // The body's own result is dropped, so the caller always gets Unit.
        return unit;
    }

    /**
     * Builds a LoginSyncTask from the same response, repository and flag, with null as its last
     * argument. The task is handed to BuildersKt.runBlocking, and that call's result is discarded.
     */
    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons =
                CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        try {
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                new LoginSyncTask(this.response,
                        this.repository, this.flag, null));
        } catch (InterruptedException e) {
            // If the thread is interrupted while blocked, the InterruptedException is rethrown
            // unchecked, wrapped in an IllegalStateException.
            throw new IllegalStateException(e);
        }
        return Unit.INSTANCE;
    }

    public LoginSyncLauncher(LoginApiResponse loginApiResponse, CalendarRepository repositoryImpl, boolean refreshAfterLogout) {
        // Passes a null continuation. The body never reads the continuation, because it never
        // suspends.
        this(loginApiResponse, repositoryImpl, refreshAfterLogout, null);
    }

    /** Runs the login sync on the calling thread. */
    public final void start() {
        invokeSuspend(Unit.INSTANCE);
    }
}
