// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

import com.google.android.libraries.navigation.internal.aab.ae;
import java.util.Collection;

public abstract class ci<E> implements Iterable<E> {
    public static <E> ci<E> a(Iterable<E> iterable) {
        return null;
    }

    public <T> ci<T> a(ae<? super E, T> function) {
        return null;
    }

    public ci<E> a(com.google.android.libraries.navigation.internal.aab.au<? super E> predicate) {
        return null;
    }
    public dy<E> a() {
        return null;
    }
    public Collection<E> a(Collection<E> collection) {
        return collection;
    }
}
