// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

public class ds<E> {
    public ds<E> a(E element) {
        return this;
    }

    public ds<E> a(Iterable<? extends E> elements) {
        return this;
    }

    public dq<E> a() {
        return null;
    }
}
