// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import com.google.android.libraries.navigation.internal.aab.ae;
import java.util.concurrent.Executor;

public final class a {
    public static <V, X extends Throwable> bb<V> a(
            bb<?> input, Class<X> exceptionType, ae<? super X, ?> fallback, Executor executor) {
        return null;
    }
}
