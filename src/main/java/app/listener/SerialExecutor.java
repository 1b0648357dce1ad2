/*
 * Runs submitted tasks one at a time on a wrapped executor. execute wraps each task, queues it
 * under the lock, and starts the queue only when no task is active. Only scheduleNext or
 * pollAndExecute replaces active: each polls the next task, or sets active to null when the queue
 * is empty. One of them must therefore be called after each task finishes for the rest to run. The
 * wrappers are given this executor, and kind, fixed by the constructor, picks the wrapper type.
 */
package app.listener;

import executors.BackgroundExecutor;

import runnables.ChainedRunnable;

import wrappers.RunnableWrapper;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class SerialExecutor implements Executor {
    /**
     * Non-null while a task is handed to the executor; execute starts the queue only when it is
     * null.
     */
    public Runnable active;
    public final int kind;
    public final Executor executor;
    public final Object lock;
    public final ArrayDeque tasks;

    public SerialExecutor(Executor executor) {
        this.kind = 0;
        this.executor = executor;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    /**
     * Java picks among the three constructors by the argument's static type; an ExecutorService
     * gets kind 2.
     */
    public SerialExecutor(ExecutorService executorService) {
        this.kind = 2;
        this.executor = executorService;
        this.tasks = new ArrayDeque();
        this.lock = new Object();
    }

    public SerialExecutor(BackgroundExecutor backgroundExecutor) {
        this.kind = 1;
        this.lock = new Object();
        this.tasks = new ArrayDeque();
        this.executor = backgroundExecutor;
    }

    private void pollAndExecute() {
        synchronized (this.lock) {
            // Polling an empty queue sets active to null, so the next execute call restarts the
            // chain.
            this.active = (Runnable) this.tasks.poll();
            Runnable runnable = this.active;
            if (runnable != null) {
                this.executor.execute(runnable);
            }
        }
    }

    public boolean hasPendingTasks() {
        synchronized (this.lock) {
            // Counts only queued tasks, not the one currently active.
            return !this.tasks.isEmpty();
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.kind) {
            case 0:
                synchronized (this.lock) {
                    this.tasks.offer(new RunnableWrapper(15, runnable, this));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            case 1:
                synchronized (this.lock) {
                    this.tasks.add(new RunnableWrapper(23, this, runnable));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
            default:
                synchronized (this.lock) {
                    this.tasks.add(new ChainedRunnable(this, false, runnable, 29));
                    if (this.active == null) {
                        scheduleNext();
                    }
                }
                return;
        }
    }

    public final void scheduleNext() {
        switch (this.kind) {
            case 0:
                synchronized (this.lock) {
                    Runnable runnable = (Runnable) this.tasks.poll();
                    this.active = runnable;
                    if (runnable != null) {
                        this.executor.execute(runnable);
                    }
                }
                return;
            case 1:
                pollAndExecute();
                return;
            default:
                synchronized (this.lock) {
                    Runnable next = (Runnable) this.tasks.poll();
                    this.active = next;
                    if (next != null) {
                        this.executor.execute(next);
                    }
                }
                return;
        }
    }
}
