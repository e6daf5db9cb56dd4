// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

import java.util.Set;

public abstract class eu<E> extends dq<E> implements Set<E> {
    public static <E> eu<E> a(java.util.Collection<? extends E> elements) {
        return null;
    }

    public static <E> eu<E> a(E e1) {
        return null;
    }

    public static <E> eu<E> a(E e1, E e2) {
        return null;
    }

    public static <E> eu<E> a(E e1, E e2, E e3, E e4, E e5) {
        return null;
    }

    public static <E> ds<E> c(int expectedSize) {
        return null;
    }
}
