// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.ahj;

import com.google.android.libraries.navigation.internal.aig.a;

public final class e {
    public static <T> a<T> a(T instance) {
        return () -> instance;
    }
}
