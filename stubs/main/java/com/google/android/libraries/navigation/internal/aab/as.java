// Stand-in for a Navigation SDK internal type (not served by any registry); compile-only.
package com.google.android.libraries.navigation.internal.aab;

public final class as<A, B> {
    public final A a;
    public final B b;

    private as(A a, B b) {
        this.a = a;
        this.b = b;
    }

    public static <A, B> as<A, B> a(A a, B b) {
        return new as<>(a, b);
    }
}
