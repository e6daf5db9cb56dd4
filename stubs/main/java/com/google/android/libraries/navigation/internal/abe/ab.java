// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import java.util.concurrent.Executor;

public enum ab implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
    }
}
