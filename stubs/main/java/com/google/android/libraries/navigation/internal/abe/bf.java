// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public abstract class bf implements Executor {
    public bd<?> a(Runnable command, long delay, TimeUnit unit) {
        return null;
    }

    public bd<?> b(Runnable command, long initialDelay, long period, TimeUnit unit) {
        return null;
    }

    @Override
    public void execute(Runnable command) {
    }
}
