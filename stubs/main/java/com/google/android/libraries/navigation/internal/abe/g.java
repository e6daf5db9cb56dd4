// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.abe;

import com.google.android.libraries.navigation.internal.aab.ae;
import java.util.concurrent.Executor;

public final class g {
    public static <I, O> bb<O> a(bb<I> input, ae<? super I, ? extends O> function, Executor executor) {
        return null;
    }
}
