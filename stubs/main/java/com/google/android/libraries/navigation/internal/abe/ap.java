// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import com.google.android.libraries.navigation.internal.aab.ae;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public final class ap {
    public static <V> bb<V> a() {
        return null;
    }

    public static <V> V a(Future<V> future) throws ExecutionException {
        return null;
    }

    public static <V> bb<V> a(Throwable failure) {
        return null;
    }

    public static <V> void a(bb<V> future, aq<? super V> callback, Executor executor) {
    }

    public static <V> bb<V> a(bb<V> delegate, long time, TimeUnit unit, bf scheduler) {
        return null;
    }

    @SafeVarargs
    public static <V> bb<List<V>> b(bb<? extends V>... futures) {
        return null;
    }
}
