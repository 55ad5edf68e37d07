package app.di;

import app.viewmodel.LifecycleHolder;

/** Provider that creates a new {@link LifecycleHolder}. */
public final class HelperProvider implements dagger.internal.c_2 {
    @Override
    public Object get() {
        // Returns a new LifecycleHolder on every call; no instance is shared.
        return new LifecycleHolder();
    }
}
