// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface bb<V> extends Future<V> {
    void addListener(Runnable listener, Executor executor);
}
