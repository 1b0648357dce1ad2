package app.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's inject step of an activity base (Hilt_X): once a context is available (before onCreate
 * returns), the activity's component is built over the app's graph. Its injector has no members to
 * set, since the activities have no injected fields.
 */
public class ContextAvailableInjector implements OnContextAvailableListener {
    private final GeneratedComponentManager<?> activity;

    private boolean injected;

    public ContextAvailableInjector(GeneratedComponentManager<?> activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!injected) {
            injected = true;
            activity.generatedComponent();
        }
    }
}
