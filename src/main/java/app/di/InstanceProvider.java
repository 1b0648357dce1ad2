package app.di;

import components.RetainedLifecycleHolder;

import inject.InstanceSource;

public final class InstanceProvider implements InstanceSource {

    /**
     * Each call makes a new holder. Sharing comes from ServiceModule's memoizing wrapper.
     */
    @Override
    public final Object get() {
        return new RetainedLifecycleHolder();
    }
}
