// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.futures;

public enum DirectExecutor implements java.util.concurrent.Executor {
    INSTANCE;
    @Override public void execute(Runnable command) {}
}
