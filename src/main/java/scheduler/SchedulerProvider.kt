package scheduler

import io.reactivex.rxjava3.core.Scheduler

/** Where the view models' Rx streams do their work ([io]) and deliver their results ([ui]). */
interface SchedulerProvider {
    fun io(): Scheduler
    fun ui(): Scheduler
}
