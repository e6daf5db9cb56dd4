// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aad;

import java.util.Collection;
import java.util.List;
import java.util.RandomAccess;

public abstract class dy<E> extends dq<E> implements List<E>, RandomAccess {
    public static <E> dy<E> a(Collection<? extends E> elements) {
        return null;
    }

    public static <E> dy<E> a(E e1) {
        return null;
    }

    public static <E> dy<E> a(E e1, E e2) {
        return null;
    }

    public static <E> dy<E> a(E e1, E e2, E e3) {
        return null;
    }

    public static <E> dy<E> a(E e1, E e2, E e3, E e4) {
        return null;
    }

    public static <E> dy<E> b(E[] elements) {
        return null;
    }

    public static <E> dy<E> b(Collection<? extends E> elements) {
        return null;
    }

    public static <E> b<E> g() {
        return new b<>();
    }

    public static <E> dy<E> h() {
        return null;
    }

    public dy<E> i() {
        return null;
    }

    public static final class b<E> extends ds<E> {
        public b() {
        }

        @Override
        public b<E> a(E element) {
            return this;
        }

        public b<E> a(E[] elements) {
            return this;
        }

        @Override
        public dy<E> a() {
            return null;
        }
    }
}
