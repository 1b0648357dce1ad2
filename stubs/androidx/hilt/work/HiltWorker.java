// Stand-in for androidx.hilt:hilt-work's @HiltWorker (not served by the registry); inert here: the
// program's WorkerFactory (app.di.WorkerModule over app.di.WorkerCreator) creates the workers.
package androidx.hilt.work;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface HiltWorker {
}
