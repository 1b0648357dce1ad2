// Stands in for the context that Crashlytics' task continuations carry (firebase-crashlytics, not
// served): the report controller that owns the task.
package tasks;

public final class TaskContext {
    public final Object owner;

    public TaskContext(Object owner) {
        this.owner = owner;
    }
}
