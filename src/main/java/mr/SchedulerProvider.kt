/*
 * Makes scheduler.SchedulerProvider usable from the mr package under the same name.
 */
package mr

typealias SchedulerProvider = scheduler.SchedulerProvider
