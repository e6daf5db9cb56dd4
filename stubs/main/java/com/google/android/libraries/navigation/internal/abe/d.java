// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class d<V> implements bb<V> {
    protected d() {
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return false;
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public boolean isDone() {
        return false;
    }

    /**
     * Returns null at once, unlike the Future contract, where get blocks until done.
     */
    @Override
    public V get() {
        return null;
    }

    @Override
    public V get(long timeout, TimeUnit unit) {
        return null;
    }
}
