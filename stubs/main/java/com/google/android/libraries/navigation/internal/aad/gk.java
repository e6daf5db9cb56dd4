// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

import java.util.ArrayList;
import java.util.List;

public final class gk {
    public static <E> ArrayList<E> a(Iterable<? extends E> elements) {
        return null;
    }

    public static <F, T> List<T> a(List<F> fromList, com.google.android.libraries.navigation.internal.aab.ae<? super F, ? extends T> function) {
        return null;
    }

    @SafeVarargs
    public static <E> ArrayList<E> a(E... elements) {
        return null;
    }

    public static <E> ArrayList<E> a(int initialArraySize) {
        return null;
    }
    public static <E> ArrayList<E> b(int initialArraySize) {
        return null;
    }
}
