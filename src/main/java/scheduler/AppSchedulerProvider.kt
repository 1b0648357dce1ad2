package scheduler

import android.os.Handler
import android.os.Looper
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/** The app's [SchedulerProvider]: Rx's io pool, and the main thread through its Looper. */
class AppSchedulerProvider : SchedulerProvider {
    private val mainThread: Scheduler = Schedulers.from { command -> Handler(Looper.getMainLooper()).post(command) }

    override fun io(): Scheduler = Schedulers.io()

    override fun ui(): Scheduler = mainThread
}
